/*
 * Lets the doctor choose which groups one patient belongs to and save that choice. The patient is
 * read from the local database by the id in "arg0", and its current group ids preselect the
 * adapter. The group list comes from the local group table; it is requested again on pull and
 * reloaded on a GroupChangeEvent of type 0. New groups are created through a dialog and added to
 * the list on result 301. On result 1301, the patient's groups and each group's patient count are
 * updated locally, and then the screen closes.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.AddPatToGroups;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.patgroup.PatGroupManager;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.PatOptionGroupAdapter;
import com.app.ui.bean.TabPatGroup;
import com.app.ui.data.GroupChangeEvent;
import com.app.ui.dialog.GroupAddDialog;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者分组选择分组
 */
public class PatGroupOptionActivity extends NormalActionBar implements  AdapterView.OnItemClickListener {

    @BindView(R.id.lv)
    RefreshMoreList lv;
    private PatOptionGroupAdapter adapter;
    private GroupAddDialog dialogGroupAdd;
    private PatGroupManager manager;
    private AddPatToGroups patAddGriupManager;
    /**
     * Patient details from the local database. Its group ids are the state before editing and are
     * compared against the saved selection on result 1301.
     */
    private PatDetails pat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_group_option, true);
        ButterKnife.bind(this);
        setBarTvText(0, "取消");
        setBarTvText(1, "选择分组");
        setBarTvText(2, "保存");
        setBarColor();
        setActionBarTextColor(0, getResources().getColor(R.color.color99));
        setActionBarTextColor(2, getResources().getColor(R.color.app_color));
        this.pat = PatDBManager.findPatDetailsByKey(this.getStringExtra("arg0")).getPatDetail();

        manager = new PatGroupManager(this);
        this.patAddGriupManager = new AddPatToGroups(this);
        adapter = new PatOptionGroupAdapter();
        adapter.addSelectedIds(this.pat.getGroupIds());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnLoadingListener(new LoadingListener());
        // Cached groups appear at once; a new request runs only through the list's loading
        // listener.
        loadingData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void doRequest() {
        PatGroupListManager.getInstance().forceRemote().request();
    }

    @Override
    protected void option() {//分组
        // Builds two comma-separated lists in selection order. groupFullIds keeps every id
        // unchanged, while groupsIds sends "-100" as "0". For example, the selection ["5","-100"]
        // gives "5,-100" and "5,0"; an empty selection gives two empty strings.
        List<String> groupFullIdList = this.adapter.getSelectedIds();
        String groupFullIds = "";
        String groupsIds = "";
        for (int i = 0; i < groupFullIdList.size(); ++i) {
            String groupId = groupFullIdList.get(i);
            if (TextUtils.isEmpty(groupFullIds)) {
                groupFullIds = groupId;
            } else {
                groupFullIds = groupFullIds + "," + groupId;
            }

            if ("-100".equals(groupId)) {
                groupId = "0";
            }

            if (TextUtils.isEmpty(groupsIds)) {
                groupsIds = groupId;
            } else {
                groupsIds = groupsIds + "," + groupId;
            }
            
        }
        // The request carries the patient id and the mapped ids, and the unmapped list goes along
        // as its tag.
        this.patAddGriupManager.setPatAndGroups(pat.getUserPat().id, groupsIds);
        dialogShow();
        this.patAddGriupManager.requestWithTag(groupFullIds);

    }

    private void loadingData() {
        List<TabPatGroup> list = PatGroupDBManager.loadGroups();
        // With no cached groups, the loading state is left unchanged.
        if (list == null || list.size() == 0) {
            return;
        } else {
            setGroupData(list);
            loadingSucceed();
        }
    }

    private void setGroupData(List<TabPatGroup> list) {
        List<DocPatGroup> listData = new ArrayList<>();
        // A null list produces an empty adapter.
        if (list == null) list = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            listData.add(list.get(i).getGroup());
        }
        adapter.setItems(listData);
    }

    @OnClick(R.id.add_group_tv)
    public void onViewClicked() {
        // The dialog is created once and reused; its texts are set again before each show.
        if (dialogGroupAdd == null) {
            dialogGroupAdd = new GroupAddDialog(this);
            dialogGroupAdd.setListener(new BaseActivity.DialogCallback());
        }
        dialogGroupAdd.setTexts("请输入分组名", "添加");
        dialogGroupAdd.show();
    }

    @Override
    public void onDialogRightOption(String... content) {
        super.onDialogRightOption();
        // content[0] is the group name the user entered.
        manager.addGroup(content[0]);
        dialogShow();
        manager.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DocPatGroup groupItem = (DocPatGroup) adapter.getItem(position);
        // Selection is toggled by group id, not by list position.
        adapter.toggleSelection(groupItem.id);
    }

    @Override
    public void OnBack(int what, Object data, String extra1, String extra2) {
        switch (what) {
            case 301: 
                // Replaces the message passed to super with the add-success text, and stores the
                // new group in both the adapter and the local table.
                extra1 = "添加成功";
                DocPatGroup group = (DocPatGroup) data;
                adapter.addItem(group); 
                PatGroupDBManager.addGroup(group);
                break;
            case 1301:
                // extra2 is read as a comma-separated list of saved ids and compared with the
                // previous ids. For example, with previous groups {1,2} and extra2 "2,3", group 1
                // gets -1, group 3 gets +1 and group 2 is unchanged. The patient is then stored
                // with groups 2 and 3, in adapter order. Only groups currently in the adapter are
                // considered.
                List<String> selectedGroupIdList = this.pat.getGroupIds();
                HashMap<String, Integer> countChangeList = new HashMap<>();
                
                List<String> selectedIdsList = new ArrayList<>();
                List<String> selectedNamesList = new ArrayList<>();
                List<DocPatGroup> list = adapter.getItems();
                for (int i = 0; i < list.size(); ++i) {
                    DocPatGroup item = list.get(i); 
                    String id = item.id;
                    String name = item.getGroupName();
                    boolean selected = Arrays.asList(extra2.split(",")).contains(id);
                    boolean definitelyExist = selectedGroupIdList.contains(id);
                    
                    if (!selected && definitelyExist){
                        countChangeList.put(id, -1);
                    }
                    
                    if (selected && !definitelyExist){
                        countChangeList.put(id, 1);
                    }
                    
                    if (selected){
                        selectedIdsList.add(id);
                        selectedNamesList.add(name);
                    }
                }
                PatDBManager.updateGroups(pat.getUserPat().id, selectedIdsList, selectedNamesList);
                PatGroupDBManager.updatePatCounts(countChangeList);
                finish();
                break;
        }
        dialogDismiss();
        // extra2 is passed to super as an empty string.
        super.OnBack(what, data, extra1, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(GroupChangeEvent event) {
        // Only events that accept this class name are handled.
        if (!event.acceptsName(this.getClass().getName())) return;
        switch (event.type) {
            case -1:
                lv.OnRenovationComplete();
                // Stops the refresh indicator and reports success, flagged as empty when the
                // adapter has no items.
                loadingSucceed(adapter.getCount() == 0);
                break;
            case 0:
                lv.OnRenovationComplete();
                // Reloads the groups from the local table.
                loadingData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class LoadingListener implements RefreshMoreList.OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // Pull-to-refresh and load-more run the same request; isRefresh is ignored.
            doRequest();
        }
    }
}
