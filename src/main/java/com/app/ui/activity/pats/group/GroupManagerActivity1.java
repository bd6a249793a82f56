/*
 * Lets the user manage patient groups in a draggable list: cached groups load from
 * PatGroupDBManager, and the user can add, rename, delete or reorder them. The entry methods store
 * dialogType and groupId first, and onDialogRightOption or option later reads them to build the
 * request. Each request is tagged "<action>-=-<payload>", and OnBack with type 301 splits that tag
 * to update both the adapter and the local database. Pull-to-refresh asks PatGroupListManager for
 * a remote load, and a GroupChangeEvent handled in onBack ends the spinner and, for type 0,
 * reloads from the database.
 */
package com.app.ui.activity.pats.group;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.patgroup.PatGroupManager;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.group.GroupManagerAdapter;
import com.app.ui.bean.TabPatGroup;
import com.app.ui.data.GroupChangeEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.GroupAddDialog;
import com.app.ui.view.list.MoveListView;
import com.app.ui.view.refresh.LayoutRefreshLayout;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagerActivity1 extends NormalActionBar
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    
    /**
     * Bound by GroupManagerActivity1_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * are null before that call.
     */
    @BindView(R.id.lv)
    MoveListView lv;
    @BindView(R.id.refresh_layout)
    LayoutRefreshLayout refreshLayout;
    
    private GroupManagerAdapter adapter;
    private PatGroupManager manager;
    private BaseActivity.DialogCallback onDialogOption;
    /**
     * Created on first use and shared by the add and rename flows; only its title and button text
     * change between them.
     */
    private GroupAddDialog dialogGroupAdd;
    /**
     * 1添加 2修改 3删除
     */
    private int dialogType;
    /**
     * Id of the group being renamed or deleted; it is also sent as the payload of every dialog
     * request, including adds.
     */
    private String groupId;
    /**
     * Latest order reported through groupSort, as ids joined by "&-&"; it stays null until a drag
     * has reported an order.
     */
    private String groupIds;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager1, true);
        ButterKnife.bind(this);
        
        setBarTvText(0, "取消");
        setBarTvText(1, "编辑分组");
        setBarTvText(2, "保存");
        setBarColor();
        setActionBarTextColor(0, getResources().getColor(R.color.color99));
        setActionBarTextColor(2, getResources().getColor(R.color.colorAccent));
        
        manager = new PatGroupManager(this);
        onDialogOption = new DialogCallback();
        
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(0xff0fbdff);
        
        // The refresh layout and list view are given references to each other before the adapter
        // is attached.
        refreshLayout.setViewGroup(lv);
        
        adapter = new GroupManagerAdapter(this);
        lv.setSwipeRefresh(refreshLayout);
        lv.setAdapter(adapter);
        // The adapter's own listener receives the list's item callbacks, while plain row taps go
        // to onItemClick.
        lv.setOnItemListener(adapter.getItemListener());
        lv.setOnItemClickListener(this);
        
        // Cached groups are shown first; registering afterwards lets refresh results arrive as
        // GroupChangeEvent, and onDestroy unregisters.
        loadingData();
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void option() {
        // Saving is refused while no order has been reported, or when the reported order equals
        // the adapter's current getGroupIds().
        if (TextUtils.isEmpty(groupIds)) {
            ToastUtil.show("请拖动排序");
            return;
        }
        if (groupIds.equals(adapter.getGroupIds())) {
            ToastUtil.show("请拖动排序");
            return;
        }
        // Fewer than three parts ends silently: "5&-&9" splits into 2 parts, so no request is
        // sent.
        String[] strings = groupIds.split("&-&");
        if (strings == null || strings.length < 3) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            // Empty parts and "-100" are left out of the sorted list: "-100&-&5&-&9" yields [5,
            // 9].
            if ("-100".equals(string)) {
                continue;
            }
            ids.add(string);
        }
        manager.sortGroups(ids);
        dialogShow();
        // The tag keeps the full joined string, "-100" included, so OnBack can reorder the adapter
        // and database with it.
        manager.startRequest("4-=-" + groupIds);
    }
    
    @Override
    public void doRequest() {
        PatGroupListManager.getInstance().forceRemote().load();
    }
    
    @Override
    public void onRefresh() {
        doRequest();
    }
    
    /**
     * On a null or empty result this returns before loadingSucceed, and the adapter keeps whatever
     * it last showed.
     */
    private void loadingData() {
        Logger.log("loadingData", "去数据库获取");
        List<TabPatGroup> groups = PatGroupDBManager.loadGroups();
        if (groups == null || groups.size() == 0) {
            return;
        }
        setGroupData(groups);
        loadingSucceed();
    }
    
    /**
     * Converts each database row to its DocPatGroup through getGroup(); a null list clears the
     * adapter.
     */
    private void setGroupData(List<TabPatGroup> list) {
        List<DocPatGroup> patGroups = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            TabPatGroup patGroup = list.get(i);
            patGroups.add(patGroup.getGroup());
        }
        adapter.setGroups(patGroups);
    }
    
    @OnClick(R.id.add_group_tv)
    public void onViewClicked() {
        // groupId is not reset here, so the add request's tag carries whatever id the last rename
        // or delete stored.
        dialogType = 1;
        if (dialogGroupAdd == null) {
            dialogGroupAdd = new GroupAddDialog(this);
            dialogGroupAdd.setListener(onDialogOption);
        }
        dialogGroupAdd.setTexts("添加分组", "添加");
        dialogGroupAdd.show();
    }
    
    public void groupDelete(DocPatGroup group) {
        String id = group.id;
        // An empty id or "-100" cannot be deleted; the user sees a toast and no dialog opens.
        if (TextUtils.isEmpty(id) || "-100".equals(id)) {
            ToastUtil.show("该组不能删除");
            return;
        }
        groupId = id;
        dialogType = 3;
        // The confirmation dialog is configured only on first creation and reused on later
        // deletes.
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(this);
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setListener(onDialogOption);
            dialogFunctionSelect.setTexts("", "确定删除分组？", "取消", "确定删除");
            dialogFunctionSelect.setColors(0xff999999, 0xfff85555);
        }
        dialogFunctionSelect.show();
    }
    
    public void groupUpdateName(DocPatGroup group) {
        String id = group.id;
        // The same ids that cannot be deleted are also refused for renaming.
        if (TextUtils.isEmpty(id) || "-100".equals(id)) {
            ToastUtil.show("该组不能修改");
            return;
        }
        groupId = id;
        dialogType = 2;
        if (dialogGroupAdd == null) {
            dialogGroupAdd = new GroupAddDialog(this);
            dialogGroupAdd.setListener(onDialogOption);
        }
        dialogGroupAdd.setTexts("编辑分组名", "保存");
        dialogGroupAdd.show();
    }
    
    @Override
    public void onDialogRightOption(String... msg) {
        super.onDialogRightOption();
        switch (dialogType) {
            case 1://添加
                manager.addGroup(msg[0]);
                break;
            case 2://修改
                manager.modifyGroup(msg[0], groupId);
                break;
            case 3://删除
                manager.deleteGroup(groupId);
                break;
        }
        dialogShow();
        // For example, deleting group 15 sends the tag "3-=-15".
        manager.startRequest(dialogType + "-=-" + groupId);
    }
    
    /**
     * Only records the order; nothing is sent until option runs.
     */
    public void groupSort(String groupIds) {
        this.groupIds = groupIds;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index, and the tap opens the rename
        // dialog.
        groupUpdateName(((DocPatGroup) adapter.getItem(position)));
    }
    
    @Override
    public void OnBack(int type, Object obj, String msg, String tag) {
        // 301 marks a successful group request; other types skip straight to dismissing the dialog
        // and passing the original message to the base class.
        if (type == 301) {
            String[] strings = tag.split("-=-");
            String action = strings[0];
            if ("1".equals(action)) {
                msg = "添加成功";
                // For add and rename, obj is the group the server returned, not the name that was
                // typed.
                DocPatGroup group = (DocPatGroup) obj;
                adapter.addGroup(group);
                PatGroupDBManager.addGroup(group);
            }
            if ("2".equals(action)) {
                msg = "修改成功";
                DocPatGroup group = (DocPatGroup) obj;
                adapter.updateGroup(group);
                PatGroupDBManager.updateGroup(group);
            }
            if ("3".equals(action)) {
                msg = "删除分组成功";
                String id = strings[1];
                adapter.removeGroup(id);
                PatGroupDBManager.deleteGroup(id);
                PatDBManager.removeGroupFromPats(id);//把所有的患者移除此分组
            }
            if ("4".equals(action)) {
                msg = "排序成功";
                String ids = strings[1];
                adapter.reorderByIds(ids);
                // The database reorder receives every id in the tag, "-100" included, while the
                // server request excluded it; for "5&-&-100&-&9" it gets [5, -100, 9].
                PatGroupDBManager.reorderGroups(Arrays.asList(ids.split("&-&")));
                // A successful sort closes the screen, whereas add, rename and delete keep it
                // open.
                finish();
            }
        }
        // Runs on every result, which closes the progress dialog opened before each request.
        dialogDismiss();
        super.OnBack(type, obj, msg, "");
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(GroupChangeEvent event) {
        // Events aimed at other classes are ignored: acceptsName checks this activity's class
        // name.
        if (!event.acceptsName(getClass().getName())) return;
        switch (event.type) {
            case -1: {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Type -1 leaves the list unchanged and tells loadingSucceed whether the adapter
                // is empty.
                loadingSucceed(adapter.getCount() == 0);
            }
            break;
            case 0: {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Type 0 rebuilds the list from the database; any other type is ignored.
                loadingData();
            }
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
