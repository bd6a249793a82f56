/*
 * Edits patient groups in one of two modes chosen by the "arg0" extra. In mode "1", every group
 * can be reordered, renamed, deleted or added. In mode "2", the user chooses groups for the one
 * patient passed as "bean". Both modes load through PatGroupListManager, whose result reaches
 * OnBack as code 501 and passes through getGroupNameList, which also records the names and ids
 * later used for duplicate checks and order comparison. Saving sends either a new group order or
 * the patient's chosen group ids, and changes are announced through sendEvent or a BusEvent.
 */
package com.app.ui.activity.pat.group;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.patgroup.AddPatToGroups;
import com.app.net.patgroup.DeletePatGroup;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.patgroup.PatGroupManager;
import com.app.net.patgroup.PatGroupSorter;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.DocPatGroupVo;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.pat.group.PatGroupManagerAdapter;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.InputDialog;
import com.app.ui.data.BusEvent;
import com.app.ui.pager.pat.PatGroupPager;
import com.app.utiles.other.ToastUtil;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatGroupManagerActivity extends NormalActionBar implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private PatGroupManagerAdapter adapter;
    private PatGroupListManager groupManager;
    private InputDialog addGroupDialog;
    private PatGroupSorter sortManager;
    private DeletePatGroup deleteManager;
    private String deleteGroupId;
    private AddPatToGroups addGroupForPatManager;
    /**
     * Patient passed in mode "2"; its id and current group ids seed the selection.
     */
    FollowDocpatVoResult patData;
    /**
     * Ids preselected in the adapter; in mode "2" they are replaced by the patient's group ids
     * before the adapter is built.
     */
    public List<String> idList = new ArrayList<String>();
    private PatGroupManager addPatGroupManager;
    ImageView delGroupIv;
    ImageView checkIv;
    TextView groupNameTv;
    TextView groupNumTv;
    View headView;
    /**
     * 1 while adding, 2 while renaming, 3 while deleting; GroupNameInputListener reads it to
     * choose the request.
     */
    private int dialogType;
    /**
     * Names and ids from the last load, in list order; the header entry is excluded in mode "1".
     */
    List<String> groupName;
    List<String> groupIdList;
    LinearLayout touchGroupLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_group_manager, true);
        ButterKnife.bind(this);
        // type keeps -1 unless arg0 is "1" or "2"; both checks run before bindView because the
        // adapter and header depend on type.
        if (getObjectExtra("arg0").equals("1")) {
            type = PAT_GROUP_LIST;
        }
        if (getObjectExtra("arg0").equals("2")) {
            type = PAT_IN_GROUP;
            patData = (FollowDocpatVoResult) getObjectExtra("bean");
            idList = patData.getGroupIds();
        }
        setBarTvText(0, "取消");
        setBarTvText(1, type == PAT_GROUP_LIST ? "编辑分组" : "选择分组");
        setBarTvText(2, "保存");
        setBarColor();

        setActionBarTextColor(0, getResources().getColor(R.color.color99));
        setActionBarTextColor(2, getResources().getColor(R.color.green_btn));

        // bindView must come before doRequest, as doRequest skips the request while groupManager
        // is null.
        bindView();
        doRequest();
    }


    private void bindView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(0xFF28B28E);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PatGroupManagerAdapter(type, idList);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickAdapter(new GroupItemActionListener());
        // In mode "1" the header shows the first loaded entry on its own, with its check, delete
        // and drag controls hidden so it cannot be changed or moved.
        if (type == PAT_GROUP_LIST) {
            headView = LayoutInflater.from(this).inflate(R.layout.item_pat_group_name, null);
            delGroupIv = (ImageView) headView.findViewById(R.id.del_group_iv);
            checkIv = (ImageView) headView.findViewById(R.id.check_iv);
            groupNameTv = (TextView) headView.findViewById(R.id.group_name_tv);
            groupNumTv = (TextView) headView.findViewById(R.id.group_num_tv);
            touchGroupLl = (LinearLayout) headView.findViewById(R.id.touch_group_ll);
            checkIv.setVisibility(View.INVISIBLE);
            delGroupIv.setVisibility(View.INVISIBLE);
            touchGroupLl.setVisibility(View.INVISIBLE);
            adapter.addHeaderView(headView);
        }
        groupManager = new PatGroupListManager(this);
        sortManager = new PatGroupSorter(this);
        deleteManager = new DeletePatGroup(this);
        addGroupForPatManager = new AddPatToGroups(this);
        addPatGroupManager = new PatGroupManager(this);

        // Rows are dragged only by their touch_bar_iv handle, and dragging reorders the adapter's
        // rows.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper, R.id.touch_bar_iv, true);

        OnItemDragListener l = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            // Only the drop is handled: every row is redrawn once the drag ends.
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                adapter.notifyDataSetChanged();
            }
        };
        adapter.setOnItemDragListener(l);
    }

    /**
     * 给 头部 View 添加数据
     */
    public void addHeaderData(DocPatGroupVo data) {
        if (data != null) {
            groupNameTv.setText(data.docPatGroup.groupName);
            groupNumTv.setText(data.docPatGroup.memberCount + "");
        }
    }

    @Override
    public void doRequest() {
        if (groupManager != null) {
            groupManager.setGroupMember(false);
            groupManager.request();
        }
    }

    @Override
    protected void option() {

        // Mode "1": an empty id list or an unchanged order closes the screen without a request.
        // Otherwise the new order is sent and what dialogShow opens stays until OnBack calls
        // dialogDismiss.
        if (type == PAT_GROUP_LIST) {
            List<String> idlist = adapter.getIdlist();
            if (idlist.size() == 0) {
                finish();
                return;
            }
            if (isChangeSort(idlist)) {
                if (sortManager == null) {
                    sortManager = new PatGroupSorter(this);
                }
                sortManager.setGroupIds(idlist);
                sortManager.request();
                dialogShow();
            } else {
                finish();
            }
        }
        if (type == PAT_IN_GROUP) {
            // Mode "2": sends this patient's id with the ids selected in the adapter.
            addGroupForPatManager.setPatAndGroups(patData.userPat.id, adapter.getSelectId());
            addGroupForPatManager.request();
        }

    }

    //判断id集合是否发生变化
    public boolean isChangeSort(List<String> idlist) {
        // Order matters, not just content. With loaded ids [a, b, c], the list [a, c, b] differs
        // at index 1 and returns true, and a list of another size also returns true. Only an
        // identical sequence returns false.
        if (idlist.size() == groupIdList.size()) {
            for (int i = 0; i < groupIdList.size(); i++) {
                if (!groupIdList.get(i).equals(idlist.get(i))) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.add_group_tv)
    public void onViewClicked() {
        // dialogType 1 marks an add; the input dialog is shared with rename, so its title and hint
        // are reset on every open.
        dialogType = 1;
        if (addGroupDialog == null) {
            addGroupDialog = new InputDialog(this);
            addGroupDialog.setListener(new GroupNameInputListener());
        }
        addGroupDialog.setTitleAndHint("添加分组", "请输入分组名");
        addGroupDialog.show();
    }

    @Override
    public void OnBack(int CODE, Object result, String url, String values) {
        // Any response ends a pull-to-refresh and closes what dialogShow opened.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dialogDismiss();
        switch (CODE) {
            case 301:
                DocPatGroup data = (DocPatGroup) result;
                // values tells an add ("1") from a rename ("2"); url is overwritten with the
                // success text that then reaches super.OnBack.
                if ("1".equals(values)) {//添加成功
                    url = "添加成功";
                    // A new group is appended to the end of the list without reloading, so
                    // groupName and groupIdList keep their last loaded contents.
                    adapter.getData().add(data);
                    adapter.notifyDataSetChanged();
                }
                if ("2".equals(values)) {//修改成功
                    url = "修改成功";
                    List<DocPatGroup> data1 = adapter.getData();
                    for (int i = 0; i < data1.size(); i++) {
                        DocPatGroup groupVo = data1.get(i);
                        // Renames only the first row whose id matches the returned group.
                        if (groupVo.id.equals(data.id)) {//id相同时
                            groupVo.groupName = data.groupName;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                sendEvent(1);
                break;
            case 501:
                loadingSucceed();
                List<DocPatGroupVo> list = (List<DocPatGroupVo>) result;
                if (type == PAT_GROUP_LIST) {
                    // The header must be filled before getGroupNameList, which removes this first
                    // entry from the same list.
                    addHeaderData(list.get(0));
                    adapter.setNewData(getGroupNameList(list, true));
                }
                if (type == PAT_IN_GROUP) {
                    List<DocPatGroup> groupNameList = getGroupNameList(list, false);
                    // In mode "2" the first entry is kept, and a null or empty id is replaced by
                    // the marker "no_group_id" so that row carries a non-empty id.
                    if (groupNameList.get(0).id == null || TextUtils.isEmpty(groupNameList.get(0).id)) {
                        groupNameList.get(0).id = "no_group_id";
                    }
                    adapter.setNewData(groupNameList);
                    adapter.showSelectPat();
                }
                break;
            // Code 65 sends event 3 and closes; code 1301 posts a code-6 BusEvent with no target
            // class and closes.
            case 65:
                sendEvent(3);
                finish();
                break;
            case 1301:
                BusEvent event = new BusEvent();
                event.code = 6;
                EventBus.getDefault().post(event);
                finish();
                break;
            case 502:
                adapter.setNewData(new ArrayList<DocPatGroup>());
                loadingFailed();
                break;
            case 3033:
                // Removes the deleted group from the adapter by the values string and sends event
                // 2.
                adapter.deleteGroupItem(values);
                sendEvent(2);
                break;
        }
        // values is not forwarded; super receives an empty string.
        super.OnBack(CODE, result, url, "");
    }

    /**
     * 取出分组列表，同时记录分组名和分组id；checkFirst 为 true 时先去掉第一项
     */
    public List<DocPatGroup> getGroupNameList(List<DocPatGroupVo> list, boolean checkFirst) {
        List<DocPatGroup> groupList = new ArrayList<>();
        // groupName and groupIdList are rebuilt on every call, replacing the previous load's
        // values.
        groupName = new ArrayList<>();
        groupIdList = new ArrayList<>();
        // A null result is treated as empty.
        if (list == null) {
            list = new ArrayList<>();
        }
        // checkFirst removes the first element from the caller's own list, so reading list.get(0)
        // afterwards gives a different entry.
        if (checkFirst) {
            list.remove(0);
        }
        for (int i = 0; i < list.size(); i++) {
            DocPatGroupVo patGroupVo = list.get(i);
            DocPatGroup docPatGroup = patGroupVo.docPatGroup;
            groupList.add(docPatGroup);

            groupName.add(docPatGroup.groupName);

            groupIdList.add(docPatGroup.id);
        }
        return groupList;
    }

    @Override
    public void onRefresh() {
        // Reloads the groups and clears the adapter's pending selections.
        doRequest();
        if (adapter != null) {
            adapter.clearOptionPats();
        }
    }

    @Override
    public void onDialogLeftOption(String... values) {
        super.onDialogLeftOption(values);
        // Deletes the group whose id onGroupDeleted stored in deleteGroupId, keeping dialogShow up
        // until the next OnBack.
        if (deleteManager == null) {
            deleteManager = new DeletePatGroup(this);
        }
        deleteManager.setGroupId(deleteGroupId);
        deleteManager.request(deleteGroupId);
        dialogShow();
    }

    class GroupNameInputListener implements InputDialog.OnInputListener {

        @Override
        public void onInputEdite(String value) {
            // Empty input is ignored. A name already in the last loaded list, compared exactly
            // with contains, shows a toast and sends nothing.
            if (!TextUtils.isEmpty(value)) {
                if (groupName != null && groupName.contains(value)) {
                    ToastUtil.show("分组已存在，重新填写");
                } else {
                    switch (dialogType) {
                        case 1:
                            // The "1" and "2" given to submit are the same markers that OnBack
                            // code 301 tests in values.
                            addPatGroupManager.addGroup(value);
                            addPatGroupManager.submit("1");
                            break;
                        case 2:
                            addPatGroupManager.modifyGroup(value, groupId);
                            addPatGroupManager.submit("2");
                            break;
                    }
                    dialogShow();
                }
            }
        }

        public void onCancel(int key) {

        }

        public void afterPriceChanged(Editable s) {

        }
    }

    /**
     * Mode constants compared against type; instance initializers run before onCreate, so these
     * hold their values by the time onCreate reads them.
     */
    private final int PAT_GROUP_LIST = 1;
    public int type = -1;
    private final int PAT_IN_GROUP = 2;
    /**
     * Id of the group being renamed; set in onGroupRenamed and read by the rename request.
     */
    private String groupId = "";

    class GroupItemActionListener implements PatGroupManagerAdapter.GroupActionListener {
        @Override
        public void onGroupRenamed(int position, String id, String name) {
            // dialogType 2 makes the shared input dialog rename, and the current name is shown as
            // its hint.
            dialogType = 2;
            if (addGroupDialog == null) {
                addGroupDialog = new InputDialog(PatGroupManagerActivity.this);
                addGroupDialog.setListener(new GroupNameInputListener());
            }
            groupId = id;
            addGroupDialog.setTitleAndHint("编辑分组名", name);
            addGroupDialog.show();
        }

        @Override
        public void onGroupDeleted(int position, String id) {
            // The delete dialog is built once and its texts are fixed, so only deleteGroupId
            // changes between uses.
            dialogType = 3;
            deleteGroupId = id;
            if (dialogFunctionSelect == null) {
                dialogFunctionSelect = new DialogFunctionSelect(PatGroupManagerActivity.this);
                dialogFunctionSelect.setGravity(Gravity.CENTER);
                dialogFunctionSelect.setListener(PatGroupManagerActivity.this.new DialogCallback());
                dialogFunctionSelect.setTexts("", "确定删除分组？", "确定删除", "取消");
                dialogFunctionSelect.setColors(0xFFF85555, 0xFF999999);
            }
            dialogFunctionSelect.show();
        }

        @Override
        public void onGroupChecked(int position, String id) {

        }
    }

    //通知分组页面更新
    public void sendEvent(int code) {
        // Codes sent: 1 after an add or rename, 2 after a delete, 3 after response 65.
        BusEvent busEvent = new BusEvent();
        busEvent.targetClass = PatGroupPager.class;
        busEvent.code = code;
        EventBus.getDefault().post(busEvent);
    }
}
