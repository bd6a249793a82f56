/*
 * Flat patient list for PatOptionChatActivity's picker, with a PatSelectAdapter built from the
 * activity's selection maps. Tapping a row toggles that patient and tells the activity whether all
 * are now selected, and refreshList redraws the list after a change made elsewhere.
 */
package com.app.ui.pager.pat;

import android.view.View;
import android.widget.AdapterView;

import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.pats.details.PatOptionChatActivity;
import com.app.ui.adapter.pat.PatSelectAdapter;

import java.util.HashMap;

public class PatOptionPager extends BasePatsPager {
    private PatSelectAdapter adapter;

    public PatOptionPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void onInitData() {
        HashMap groups = ((PatOptionChatActivity) baseActivity).getGroups();
        HashMap pats = ((PatOptionChatActivity) baseActivity).getPats();
        adapter = new PatSelectAdapter(groups, pats);
        initAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position directly with no header offset, unlike PatListPager.
        PatDetails p = (PatDetails) adapter.getItem(position);
        adapter.togglePat(p);
        ((PatOptionChatActivity) baseActivity).onOptionPatUpdate(adapter.isAllSelected());
    }

    public void refreshList() {
        // Redraws from the adapter's current data without rereading the database.
        adapter.notifyDataSetChanged();
    }

}
