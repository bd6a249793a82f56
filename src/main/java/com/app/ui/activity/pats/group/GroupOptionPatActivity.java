/*
 * Lets the user pick patients from the local database to add to the group passed as the "bean"
 * extra. The chosen ids are joined with commas and sent through GroupRelationEdit, and the same
 * string is used as the request tag. On success, OnBack writes the membership and counts to the
 * database and closes the screen.
 */
package com.app.ui.activity.pats.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.PatDBManager;
import com.app.database.PatGroupDBManager;
import com.app.net.patgroup.GroupRelationEdit;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.pat.group.GroupOptionPatAdapter;
import com.app.ui.view.function.PatsLayout;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.Arrays;
import java.util.List;

public class GroupOptionPatActivity extends NormalActionBar implements AdapterView.OnItemClickListener        {
    
    @BindView(R.id.pats_layout)
    PatsLayout patsLayout;
    
    DocPatGroup patGroup;
    private GroupOptionPatAdapter adapter;
    private GroupRelationEdit manager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_option_pat);
        ButterKnife.bind(this);
        
        setBarTvText(0, "取消");
        setBarTvText(1, "添加成员");
        setBarTvText(2, "保存");
        setBarColor();
        
        // The extra is required: patGroup.id is read a few lines below without a null check.
        patGroup = (DocPatGroup) getObjectExtra("bean");
        
        RefreshMoreList listView = patsLayout.getListView();
        // Paging and pull-to-refresh are turned off, because the list comes only from the
        // database.
        listView.setOnLoadingListener(null);
        listView.getSwipeLayout().setEnabled(false);
        listView.setOnItemClickListener(this);
        
        adapter = new GroupOptionPatAdapter(patGroup.id);
        patsLayout.setAdapter(adapter);
        patsLayout.setTag("请选择添加至“" + patGroup.getGroupName() + "”的患者");
        
        manager = new GroupRelationEdit(this);
        loadingData();
    }
    
    private void loadingData() {
        // Patients arrive as a list of lists and are handed whole to the adapter.
        List<List<PatDetails>> list = PatDBManager.getPatLists();
        adapter.setPats(list);
    }
    
    @Override
    protected void option() {
        List<String> list = adapter.getSelectedPats();
        if (list == null || list.size() == 0) {
            ToastUtil.show("请选择患者");
            return;
        }
        // Joins the selection with commas: ["12", "7"] becomes "12,7".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = list.get(i);
            }
            else {
                ids += "," + list.get(i);
            }
        }
        dialogShow();
        manager.addRelation(patGroup.id, ids);
        // Using ids as the tag lets OnBack rebuild the list without keeping the selection.
        manager.startRequest(ids);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is not a patient, so adapter item i sits at list position i + 1.
        if (position == 0) return;
        PatDetails patDetails = (PatDetails) adapter.getItem(position - 1);
        // Only an exact match among the patient's group ids blocks the patient.
        if (patDetails.getGroupIds().contains(patGroup.id)) {
            ToastUtil.show("该患者不允许操作");
        }
        else {
            // Patients that are not blocked are toggled by their getUserPat().id.
            adapter.toggleSelection(patDetails.getUserPat().id);
        }
    }
    
    @Override
    public void OnBack(int type, Object obj, String msg, String tag) {
        if (type == 3901) {
            List<String> list = Arrays.asList(tag.split(","));
            // Passes the number of requested ids and the negated count returned by addPatsToGroup:
            // 3 ids with a result of 1 gives (id, 3, -1).
            int size = PatDBManager.addPatsToGroup(patGroup, list);
            PatGroupDBManager.updateGroupCounts(patGroup.id, list.size(), -size);
            finish();
        }
        // Dismissed for every result type, matching the dialogShow in option.
        dialogDismiss();
        super.OnBack(type, obj, msg, "");
    }
}
