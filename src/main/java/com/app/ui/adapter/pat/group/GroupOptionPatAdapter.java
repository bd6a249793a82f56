/*
 * Shows every patient with a visible check mark. The mark is on when the patient already belongs
 * to groupId or was picked in this list. toggleSelection flips a pick and redraws.
 */
package com.app.ui.adapter.pat.group;

import android.widget.ImageView;

import com.app.net.res.pat.details.PatDetails;
import com.app.ui.adapter.pat.BasePatsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加分组成员: the patient list with a check per row; members of the group show checked.
 */
public class GroupOptionPatAdapter extends BasePatsAdapter {
    private final String groupId;
    private final List<String> selectedPats = new ArrayList<>();

    public GroupOptionPatAdapter(String groupId) {
        this.groupId = groupId;
    }

    public void setPats(List<List<PatDetails>> pats) {
        setData(pats);
    }

    /** Ids of the patients picked here. */
    public List<String> getSelectedPats() {
        // Returns the live list, so later toggles show up in it.
        return selectedPats;
    }

    public void toggleSelection(String patId) {
        // remove returns false when the id was not picked, and only then is the id added.
        if (!selectedPats.remove(patId)) selectedPats.add(patId);
        notifyDataSetChanged();
    }

    @Override
    protected void bindOptionView(ImageView patOptionIv, PatDetails patDetails) {
        patOptionIv.setVisibility(android.view.View.VISIBLE);
        patOptionIv.setSelected(patDetails.getGroupIds().contains(groupId)
                || selectedPats.contains(patDetails.getUserPat().id));
    }
}
