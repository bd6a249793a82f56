/*
 * Shows a list of patient entries (PatDetails) in a RecyclerView, with a letter index bar,
 * pull-to-refresh and check-box selection, and the integer type changes how it behaves. Type 2
 * loads the members of one group through MemberListLoader and can add the selected entries to that
 * group. Every other type loads through PatFollowListTask. Results come back through OnBack as
 * numeric codes. They are sorted, with VIP entries copied to the top, and handed to
 * PatListAdapter, whose selection state drives the bottom bar and the letter highlight. The pager
 * registers with EventBus when its view is created, unregisters in onDestory, and reloads whenever
 * a PatChangeEvent arrives.
 */
package com.app.ui.pager.pat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.utiles.other.PatListUtil;
import com.app.net.api.pat.PatFollowListTask;
import com.app.net.patgroup.GroupRelationEdit;
import com.app.net.patgroup.MemberListLoader;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pat.group.AddGroupMemberActivity;
import com.app.ui.activity.pat.group.GroupMemberManagerActivity;
import com.app.ui.adapter.pat.group.PatListAdapter;
import com.app.ui.data.BusEvent;
import com.app.ui.data.PatChangeEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.LetterView;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatsListPager extends BasePager2 implements SwipeRefreshLayout.OnRefreshListener, PatListAdapter.OnItemCheckListener, LetterView.OnTouchingLetterChangedListener {
    @BindView(R.id.pat_rv)
    RecyclerView patRv;
    @BindView(R.id.pat_refresh_latout)
    SwipeRefreshLayout patRefreshLatout;
    @BindView(R.id.pat_letter_view)
    LetterView patLetterView;
    @BindView(R.id.dialog_tv)
    TextView dialogTv;
    @BindView(R.id.bottom_rt)
    RelativeLayout bottomRt;
    @BindView(R.id.select_num_tv)
    TextView selectNumTv;
    @BindView(R.id.all_check_cb)
    TextView allCheckCb;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    //数据请求
    private PatFollowListTask manager;
    /**
     * Holds the last list received under code 3001; it is set nowhere else.
     */
    private List<PatDetails> memberlist;
    private MemberListLoader memberListManager;
    /**
     * Only the three-argument constructor sets this, and the type 2 paths read its groupName and
     * id, so type 2 needs that constructor.
     */
    private DocPatGroup patGroup;
    /**
     * A value of 0 enables pull-to-refresh and 1 shows the bottom selection bar. A value of 2
     * loads group members and casts the host activity to AddGroupMemberActivity.
     */
    int type;
    PatListAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    private GroupRelationEdit addMemberToGroupManager;
    /**
     * Stays false through the first onScrolled callback, so that first callback does not change
     * the letter bar.
     */
    boolean isinit;

    /**
     * Leaves patGroup null, so this constructor suits only types other than 2.
     */
    public PatsListPager(BaseActivity activity, int type) {
        super(activity, true);
        this.type = type;
    }

    public PatsListPager(BaseActivity activity, int type, DocPatGroup patGroup) {
        super(activity);
        this.type = type;
        this.patGroup = patGroup;
    }



    @Override
    protected View onViewCreated() {
        View view = View.inflate(baseActivity, R.layout.activity_pat_list, null);
        ButterKnife.bind(this, view);
        // initView must run before doRequest, because doRequest null-checks the loaders that
        // initView creates and would silently do nothing without them.
        initView();
        doRequest();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //初始化列表请求
        manager = new PatFollowListTask(this);
        //初始化分组成员列表
        memberListManager = new MemberListLoader(this);
        //添加分组成员请求数据管理器
        addMemberToGroupManager = new GroupRelationEdit(this);
        //底部条的显隐
        bottomRt.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        //右侧字母视图
        patLetterView.setTextView(dialogTv);
        patLetterView.setOnTouchingLetterChangedListener(this);
        //刷新
        patRefreshLatout.setColorSchemeColors(0xff28b28e);
        patRefreshLatout.setOnRefreshListener(this);
        //仅 type 为 0 时允许下拉刷新
        patRefreshLatout.setEnabled(type == 0);
        linearLayoutManager = new LinearLayoutManager(baseActivity);
        patRv.setLayoutManager(linearLayoutManager);
        // Only type 2 passes the group name, because only that type has a patGroup.
        if (type == 2)
            adapter = new PatListAdapter(R.layout.pat_item, new ArrayList<>(), type, patGroup.groupName);
        else
            adapter = new PatListAdapter(R.layout.pat_item, new ArrayList<>(), type);
        patRv.setAdapter(adapter);
        adapter.setOnItemCheckListener(this);
        // Keeps the letter bar in step with the first visible row while the list scrolls.
        patRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the highlighted letter once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    patLetterView.setSelectString("");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isinit) {
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    // This is -1 when no row is visible, for example when the list is empty.
                    if (position < 0) return;
                    PatDetails details = adapter.getItem(position);
                    // VIP copies sit at positions 0 through lastVipindex and show "*". The same
                    // VIP further down in its letter group shows its group name instead. With 3
                    // VIPs, lastVipindex is 2, so position 2 shows "*" and position 3 shows a
                    // letter.
                    if (details.getFollowDocpat().getVipStatus() && position <= adapter.lastVipindex) {
                        patLetterView.setSelectString("*");
                    } else {
                        patLetterView.setSelectString(details.getPatGroupName());
                    }
                }
                isinit = true;
            }
        });
        selectNumTv.setText("已选0人");
    }


    public void addGroupMember() {
        // Submits only when the selected count differs from the existing member count. patGroup
        // must be set.
        if (adapter.selectItem().size() != adapter.getAlreadyMemberList().size() && addMemberToGroupManager != null) {
            addMemberToGroupManager.addRelation(patGroup.id, adapter.getSelectPat());
            addMemberToGroupManager.submit();
        }

    }

    /**
     * 发送请求
     */
    @Override
    public void doRequest() {
        // Type 2 asks for the group's members; every other type loads the general list.
        if (type == 2) {
            if (memberListManager != null) {
                memberListManager.setGroupAndMode(true, patGroup.id);
                memberListManager.request();
            }
        } else {
            if (manager != null) {
                //加载患者列表请求
                manager.load();
            }
        }
    }

    /**
     * 下啦刷新回调
     */
    @Override
    public void onRefresh() {
        doRequest();
    }

    /**
     * 右侧字母回调
     *
     * @param s 当前点击的字母
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // A result of -1 means no section matches the letter, and the list then stays where it is.
        int pos = adapter.getOptionIndex(s);
        if (pos != -1)
            patRv.scrollToPosition(pos);
    }

    @Override
    public void OnBack(int code, Object obj, String msgCode, String msg) {
        switch (code) {
            // An empty or null result shows the empty image. sortPat replaces null with an empty
            // list, so the adapter never receives null.
            case 3301: {
                loadingSucceed();
                List<PatDetails> list = (List<PatDetails>) obj;
                if (list==null||list.size()==0){
                    emptyIv.setVisibility(View.VISIBLE);
                }else {
                    emptyIv.setVisibility(View.GONE);
                }
                adapter.setNewData(sortPat(list));
                break;
            }
            case 3302:
                loadingFailed();
                break;
            // Works like 3301, but also keeps the list in memberlist and calls showSelectPat after
            // the new data is set.
            case 3001: {
                loadingSucceed();
                memberlist = (List<PatDetails>) obj;
                if (memberlist == null||memberlist.size()==0) {
                    emptyIv.setVisibility(View.VISIBLE);
                }else {
                    emptyIv.setVisibility(View.GONE);
                }
                adapter.setNewData(sortPat(memberlist));
                adapter.showSelectPat();
                break;
            }
            // On failure the list is cleared to empty rather than keeping stale rows.
            case 3002:
                loadingFailed();
                adapter.setNewData(new ArrayList<>());
                break;
            // Posts code 4 to both GroupMemberManagerActivity and PatGroupPager, then closes the
            // host, which must be an AddGroupMemberActivity.
            case 3901: {
                /*
                添加成功
                 */
                BusEvent event = new BusEvent();
                event.targetClass = GroupMemberManagerActivity.class;
                /*
                设置两个界面所需要的事件
                 */
                event.addTargetClasses(GroupMemberManagerActivity.class, PatGroupPager.class);
                event.code = 4;
                EventBus.getDefault().post(event);
                ((AddGroupMemberActivity) baseActivity).overAddActivity();
                break;
            }
        }
        // Runs after every code, including codes that are not listed, so the refresh spinner
        // always stops.
        if (patRefreshLatout.isRefreshing()) {
            patRefreshLatout.setRefreshing(false);
        }
        super.OnBack(code, obj, msgCode, msg);
    }

    public void selectPats(List<PatDetails> details) {
        adapter.selectPats(details);
        onItemCheckChange();
    }

    public List<PatDetails> getSelectPats() {
        // Builds a new ArrayList from the adapter's optionPats values, so adding to or removing
        // from it leaves the adapter's map unchanged.
        return new ArrayList<>(adapter.optionPats.values());
    }

    /**
     * Sorts the list in place with PatListUtil, then prepends a copy of every VIP entry, so each
     * VIP appears twice. For example, 10 entries with 3 VIPs give 13 rows and a lastVipindex of 2.
     * With no VIPs the index is -1, so no row gets "*".
     */
    private List<PatDetails> sortPat(List<PatDetails> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        PatListUtil.sort(list);
        List<PatDetails> vipPats=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PatDetails details = list.get(i);
            if (details.getFollowDocpat().getVipStatus()) {
                vipPats.add(details);
            }
        }
        adapter.setLastVipindex(vipPats.size()-1);
        list.addAll(0,vipPats);
        return list;
    }

    /**
     * 响应监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatDataChange(PatChangeEvent event) {
        // Delivered on the main thread; it reloads the whole list.
        doRequest();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Pairs with the register call in onViewCreated; without it EventBus would keep a
        // reference to this pager.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.all_check_cb, R.id.select_finish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_finish_btn: /** 完成*/ {
                // Joins the names with commas and puts "&-&" before each id, so ids 5 and 7 give
                // "&-&5&-&7". It then clears every selection and resets the count.
                List<PatDetails> patDetailsList = adapter.selectItem();
                String namesStr = "";
                String idsStr = "";
                for (int i = 0; i < patDetailsList.size(); i++) {
                    PatDetails item = patDetailsList.get(i);
                    idsStr = idsStr + "&-&" + item.getFollowDocpat().id;
                    if (i == 0) {
                        namesStr = item.getUserPat().patName;
                    } else {
                        namesStr = namesStr + "," + item.getUserPat().patName;
                    }
                }
                allCheckCb.setSelected(false);
                adapter.selectAllItem(false);
                selectNumTv.setText("已选0人");
                break;
            }
            case R.id.all_check_cb: /** 全选 */ {
                // Both lines read isSelectAll before selectAllItem changes it, so the check box
                // and the list flip together.
                allCheckCb.setSelected(!adapter.isSelectAll());
                adapter.selectAllItem(!adapter.isSelectAll());
                selectNumTv.setText("已选" + adapter.selectItem().size() + "人");
                break;
            }
        }
    }

    @Override
    public void onItemCheckChange() {
        // Runs after any single check or after selectPats, keeping the check box and the count in
        // sync.
        allCheckCb.setSelected(adapter.isSelectAll());
        selectNumTv.setText("已选" + adapter.selectItem().size() + "人");
        // For type 2, the submit bar is highlighted when more entries are selected than the
        // existing members and turned off when the counts are equal. When fewer are selected it is
        // left unchanged.
        if (type == 2) {
            if (adapter.selectItem().size() > adapter.getAlreadyMemberList().size()) {
                ((AddGroupMemberActivity) baseActivity).changeSubmitBarColor(true);
            }
            if (adapter.selectItem().size() == adapter.getAlreadyMemberList().size()) {
                ((AddGroupMemberActivity) baseActivity).changeSubmitBarColor(false);
            }
        }
    }
}
