/*
 * Patient group screen with edit and add actions. onInitData shows cached groups from the
 * database, then starts a remote refresh and registers on EventBus. Each GroupChangeEvent either
 * reloads from the database or applies one change to the GroupsAdapter through its setGroup
 * methods. Adding a group runs from the dialog to onDialogRightOption, then through a
 * PatGroupManager request to OnBack, which stores the returned group when the flag is 301.
 * onDestory unregisters from EventBus.
 */
package com.app.ui.pager.pat;

import android.view.View;

import butterknife.OnClick;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.PatGroupManager;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pats.group.GroupManagerActivity1;
import com.app.ui.adapter.pat.group.GroupsAdapter;
import com.app.ui.bean.DataTree;
import com.app.ui.dialog.GroupAddDialog;
import com.app.ui.data.GroupChangeEvent;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatGroupPager extends BasePatGroupPager {

    private GroupsAdapter adapter;

    public PatGroupPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void onInitData() {
        adapter = new GroupsAdapter(baseActivity);
        rv.setAdapter(adapter);
        // The database load comes before the request, so cached groups are visible while the
        // network call runs.
        loadingData();
        doRequest();
        EventBus.getDefault().register(this);

    }

    @OnClick({R.id.edit_group_rl, R.id.add_group_rl})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edit_group_rl:
                ActivityNavigator.startActivity(GroupManagerActivity1.class);
                break;
            case R.id.add_group_rl:
                // The dialog is created once and reused; its listener is attached only at
                // creation.
                if (dialogGroupAdd == null) {
                    dialogGroupAdd = new GroupAddDialog(baseActivity);
                    dialogGroupAdd.setListener(new ConfirmListener());
                }
                // The title and button text are set again on every show.
                dialogGroupAdd.setTexts("添加分组", "添加");
                dialogGroupAdd.show();
                break;
        }
    }

    @Override
    public void OnBack(int flag, Object result, String method, String msg) {
        // Only a flag of 301 treats the result as a DocPatGroup and writes it to the database.
        if (flag == 301) {
            PatGroupDBManager.addGroup((DocPatGroup)result);
            ToastUtil.show("添加成功");
        }
        // Dismissed for every flag, so the progress shown in onDialogRightOption also closes when
        // the request fails.
        baseActivity.dialogDismiss();
        // Passes an empty message to the base instead of msg.
        super.OnBack(flag, result, method, "");
    }

    @Override
    protected void onGroupData(List<DataTree<DocPatGroup, FollowDocpatVoResult>> list) {
        adapter.setData(list);
    }

    private PatGroupManager manager;

    @Override
    public void onDialogRightOption(String... objects) {
        // The base is called with no arguments, so it does not receive the entered text.
        super.onDialogRightOption();
        if (manager == null) {
            manager = new PatGroupManager(this);
        }
        // Only objects[0] is read; a call with no arguments would throw
        // ArrayIndexOutOfBoundsException. One manager is reused for every add, with addGroup
        // called before refresh.
        manager.addGroup(objects[0]);
        baseActivity.dialogShow();
        manager.refresh();
    }

    private GroupAddDialog dialogGroupAdd;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(GroupChangeEvent event) {
        // Events are matched against this class's name; others are ignored.
        if (!event.acceptsName(this.getClass().getName())) return;
        switch (event.type) {
            case -1:
                if (patRefreshlayout.isRefreshing()) {
                    patRefreshlayout.setRefreshing(false);
                }
                // On -1 the database is reread only when the adapter is empty; on 0 it is always
                // reread.
                if (adapter.getItemCount() == 0) loadingData();
                break;
            case 0:
                if (patRefreshlayout.isRefreshing()) {
                    patRefreshlayout.setRefreshing(false);
                }
                loadingData();
                break;
            case 1:
                adapter.setGroupAdd(event.group);
                break;
            case 2:
                DocPatGroup group = event.group;
                adapter.setGroupDelete(group);
                // If the deleted group had no members, nothing else changes; otherwise the
                // patients under group id "-100" are reread and that group's entry is updated.
                if (group.memberCount == 0) break;
                List<FollowDocpatVoResult> pats = PatDBManager.searchFollowDocpats("-100");
                adapter.setGroupUpdate("-100", pats);
                break;
            case 3:
                adapter.setGroupUpdate(event.group);
                break;
            case 4:
                adapter.setGroupSort(event.sortedGroups);
                break;
        }
    }


    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }
}
