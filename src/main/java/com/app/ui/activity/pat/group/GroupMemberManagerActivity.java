/*
 * Lists the members of one patient group (the "bean" extra) and lets the user open the add screen
 * or remove a member. MemberListLoader fills the list through OnBack code 3001 or 3002.
 * DeleteGroupMembers answers with 3031, after which a code-5 BusEvent tells PatGroupPager to
 * refresh. A code-4 BusEvent addressed to this class reloads the list, so the activity stays
 * registered on EventBus from onCreate until onDestroy.
 */
package com.app.ui.activity.pat.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.patgroup.DeleteGroupMembers;
import com.app.net.patgroup.MemberListLoader;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.pat.group.GroupMemberManagerAdapter;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.data.BusEvent;
import com.app.ui.pager.pat.PatGroupPager;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMemberManagerActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    private GroupMemberManagerAdapter adapter;
    private MemberListLoader memberListManager;
    private DocPatGroup group;
    private DeleteGroupMembers deleteMemberManager;
    /**
     * Row index picked for removal; stays -1 until a child view in a row is clicked.
     */
    private int delectItemPosition = -1;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_manager);
        ButterKnife.bind(this);
        group = (DocPatGroup) getObjectExtra("bean");
        setBarBack();
        setBarColor();
        setBarTvText(1, group.getGroupName() + "成员管理");
        bindView();
        // Must follow bindView: doRequest does nothing while memberListManager is still null.
        doRequest();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        if (memberListManager != null) {
            memberListManager.setGroupAndMode(false,group.id);
            memberListManager.request();
        }
    }

    private void bindView() {
        adapter = new GroupMemberManagerAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(this);
        memberListManager = new MemberListLoader(this);
        deleteMemberManager = new DeleteGroupMembers(this);
    }

    @OnClick(R.id.add_number_tv)
    public void onViewClicked() {
        ActivityNavigator.startActivity(
                AddGroupMemberActivity.class,
                group);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the id check, so any child click overwrites it; the dialog
        // callback reads it later.
        delectItemPosition = position;
        switch (view.getId()) {
            case R.id.delete_pat_tv:
                // The confirmation dialog is built once and reused; choosing its left option,
                // labelled as the remove action, leads to onDialogLeftOption.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setListener(new DialogCallback());
                    dialogFunctionSelect.setTexts("", "确定将该患者移出分组？", "确定移出", "取消");
                    dialogFunctionSelect.setColors(0xFFF85555, 0xFF999999);
                }
                dialogFunctionSelect.show();
                break;
        }
    }

    @Override
    public void onDialogLeftOption(String... values) {
        // Looks up the row saved in delectItemPosition and sends a removal for that patient's id
        // in this group.
        PatDetails item = adapter.getItem(delectItemPosition);
        deleteMemberManager.setGroupAndPats(group.id,item.getUserPat().id);
        deleteMemberManager.request(item.getUserPat().id);
        super.onDialogLeftOption(values);
    }

    @Override
    public void OnBack(int CODE, Object result, String url, String values) {
        switch (CODE) {
            case 3001:
                loadingSucceed();
                List<PatDetails> list = (List<PatDetails>) result;
                // A null or empty result shows the empty image; the adapter still receives the
                // list as it came.
                if(list == null || list.size()==0){
                    emptyIv.setVisibility(View.VISIBLE);
                }else {
                    emptyIv.setVisibility(View.GONE);
                }
                adapter.setNewData(list);
                break;
            case  3002:
                loadingFailed();
                // On failure the list is emptied rather than left with stale rows.
                adapter.setNewData(new ArrayList<PatDetails>());
                break;
            case 3031:
                // Drops the removed patient from the adapter by the values string, then notifies
                // PatGroupPager with code 5.
                adapter.remorePat(values);
                BusEvent busEvent = new BusEvent();
                busEvent.targetClass = PatGroupPager.class;
                busEvent.code = 5;
                EventBus.getDefault().post(busEvent);
                break;
        }
        // The values string is not forwarded; super always receives an empty one.
        super.OnBack(CODE, result, url, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BusEvent event) {
        // Only events whose target accepts this class name are handled; code 4 triggers a fresh
        // member request.
        if (event.acceptsName(getClass().getName())) {
            switch (event.code) {
                case 4:
                    doRequest();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, pairing the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
