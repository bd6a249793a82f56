/*
 * Shows the patients of the group passed as the "bean" extra, read from the local database, and
 * opens GroupOptionPatActivity to add more. Removing a patient takes a child click, which stores
 * its row, then a confirmation dialog and a GroupRelationEdit request tagged with the patient id.
 * On success the database is updated, and a GroupChangeEvent of type 0 reloads the list.
 */
package com.app.ui.activity.pats.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.GroupRelationEdit;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.group.GroupPatsAdapter;
import com.app.ui.data.GroupChangeEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupPatsActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty_iv)
    TextView emptyIv;
    @BindView(R.id.bar_left_tv)
    ImageView barLeftTv;
    @BindView(R.id.bar_title_tv)
    TextView barTitleTv;
    
    private GroupPatsAdapter adapter;
    private GroupRelationEdit manager;
    private DocPatGroup group;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_pats);
        ButterKnife.bind(this);
        group = (DocPatGroup) getObjectExtra("bean");
        // The extra must be present, because the title uses group.groupName straight away.
        barTitleTv.setText("“" + group.groupName + "”成员管理");
        
        bindView();
        loadingData();
        // Registered for GroupChangeEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }
    
    private void bindView() {
        adapter = new GroupPatsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(this);
        
        manager = new GroupRelationEdit(this);
    }
    
    private void loadingData() {
        // The empty view is shown exactly when the database returns no members.
        List<PatDetails> list = PatDBManager.searchPats(group.getId());
        adapter.setNewData(list);
        emptyIv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
    
    @OnClick({R.id.bar_left_tv, R.id.add_number_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                onBackPressed();
                break;
            case R.id.add_number_tv:
                // Opens the patient picker for this same group.
                ActivityNavigator.startActivity(GroupOptionPatActivity.class, group);
                break;
        }
    }
    
    /**
     * Row position of the last child click, read when the removal is confirmed; it is -1 until a
     * row is clicked.
     */
    private int patIndex = -1;
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before the switch, so every child click overwrites it, not only taps on the delete
        // button.
        patIndex = position;
        switch (view.getId()) {
            case R.id.delete_pat_tv:
                // The dialog is built and styled once, then reused for later rows.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setListener(new DialogCallback());
                    dialogFunctionSelect.setTexts("", "确定将该患者移出分组？", "取消", "移出");
                    dialogFunctionSelect.setColors(0xff999999, 0xfff85555);
                }
                dialogFunctionSelect.show();
                break;
        }
    }
    
    @Override
    public void onDialogRightOption(String... msg) {
        super.onDialogRightOption(msg);
        // The patient is looked up at the stored row, and its id becomes both the request payload
        // and the tag.
        String id = adapter.getItem(patIndex).getUserPat().id;
        manager.removeRelation(group.id, id);
        dialogShow();
        manager.startRequest(id);
    }
    
    @Override
    public void OnBack(int type, Object obj, String msg, String tag) {
        if (type == 3901) {
            // The tag is the removed patient's id; the group count changes by -1, together with
            // the count removePatFromGroup returns.
            int size = PatDBManager.removePatFromGroup(group.id, tag);
            PatGroupDBManager.updateGroupCounts(group.id, -1, size);
        }
        dialogDismiss();
        super.OnBack(type, obj, msg, "");
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(GroupChangeEvent event) {
        // Events are filtered by this class name, and only type 0 triggers a reload from the
        // database.
        if (!event.acceptsName(getClass().getName())) return;
        switch (event.type) {
            case 0: {
                loadingData();
            }
            break;
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
