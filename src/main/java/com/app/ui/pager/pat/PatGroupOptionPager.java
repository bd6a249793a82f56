/*
 * Group view of the patient picker shown inside PatOptionChatActivity. It reuses the grouped
 * database loading of BasePatGroupPager but hides the group-editing row. Groups are shown in a
 * PatsGroupOptionAdapter built with the activity's group and patient maps. Selection changes are
 * reported back to the activity, and onBack takes a load-result type to reload.
 */
package com.app.ui.pager.pat;

import android.view.View;

import com.app.database.PatDBManager;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pats.details.PatOptionChatActivity;
import com.app.ui.adapter.pat.PatsGroupOptionAdapter;
import com.app.ui.bean.DataTree;

import java.util.HashMap;
import java.util.List;

public class PatGroupOptionPager extends BasePatGroupPager {

    private PatsGroupOptionAdapter adapter;

    public PatGroupOptionPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void onInitData() {
        editGroupLl.setVisibility(View.GONE);
        // The cast throws ClassCastException unless the hosting activity is a
        // PatOptionChatActivity; the same holds for every cast below.
        HashMap groups = ((PatOptionChatActivity) baseActivity).getGroups();
        HashMap pats = ((PatOptionChatActivity) baseActivity).getPats();
        adapter = new PatsGroupOptionAdapter(this, baseActivity, groups, pats);
        rv.setAdapter(adapter);
        // The adapter must exist before loadingData, because onGroupData writes into it.
        loadingData();
    }

    @Override
    protected void onGroupData(List<DataTree<DocPatGroup, FollowDocpatVoResult>> list) {
        // The total patient count is read separately and passed along with the tree list.
        int pats = PatDBManager.countPats();
        adapter.setData(list, pats);
    }

    /**
     * Toggles select-all in the adapter first, so the activity receives the new state.
     */
    public void setOptionAll() {
        adapter.setOptionAll();
        ((PatOptionChatActivity) baseActivity).onOptionPats(adapter.isOptionAll());
    }

    public void onOptionPat() {
        ((PatOptionChatActivity) baseActivity).onOptionPatUpdate(adapter.isOptionAll());
    }

    public void onUpdateOptionPat() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Types other than -1 and 0 are ignored. On -1 the database is reread only when the list is
     * empty; on 0 it is always reread.
     */
    public void onBack(int type) {
        switch (type) {
            case -1:
                if (patRefreshlayout.isRefreshing()) {
                    patRefreshlayout.setRefreshing(false);
                }
                if (adapter.getItemCount() == 0) loadingData();
                break;
            case 0:
                loadingData();
                if (patRefreshlayout.isRefreshing()) {
                    patRefreshlayout.setRefreshing(false);
                }
                break;
        }
    }

}
