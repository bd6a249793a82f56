/*
 * Keeps a ticked-patient selection on top of BasePatsAdapter. bindOptionView draws each row's
 * check mark from the selectedPats map. togglePat adds or removes one patient, then moves the
 * count of every group that patient belongs to and redraws the list. Both maps come from the
 * constructor's caller and are changed in place.
 */
package com.app.ui.adapter.pat;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.net.res.pat.details.PatDetails;

import java.util.HashMap;
import java.util.List;

public class PatSelectAdapter extends BasePatsAdapter {

  private HashMap<String, String> selectedPats;
  private HashMap<String, Integer> groupCounts;

  public PatSelectAdapter(HashMap<String, Integer> groupCounts, HashMap<String, String> pats) {
    this.groupCounts = groupCounts;
    this.selectedPats = pats;
  }

  @Override
  protected void bindOptionView(ImageView view, PatDetails dt) {
    String patId = dt.getFollowDocpat().id;
    // An id that is not in the map gives null, which TextUtils.isEmpty treats as empty, so
    // unselected patients show unchecked.
    view.setSelected(!TextUtils.isEmpty(selectedPats.get(patId)));
  }

  public void togglePat(PatDetails dt) {
    String patId = dt.getFollowDocpat().id;
    List<String> groupIds = dt.getGroupIds();

    boolean isDeleted;
    if (!selectedPats.containsKey(patId)) {
      isDeleted = false;
      String patName = dt.getName();
      selectedPats.put(patId, patName);
    } else {
      isDeleted = true;
      selectedPats.remove(patId);
    }

    updateGroupCounts(groupIds, isDeleted);

    notifyDataSetChanged();
  }

  public boolean isAllSelected() {
    // The list counts as fully selected when the selection size equals items.size() minus
    // vipCount, both inherited fields.
    return selectedPats.size() == (items.size() - vipCount);
  }

  private void updateGroupCounts(List<String> groupIds, boolean isDeleted) {

    for (int i = 0; i < groupIds.size(); i++) {
      String groupId = groupIds.get(i);
      Integer count = groupCounts.get(groupId);
      count = count == null ? 0 : count;
      count = isDeleted ? count - 1 : count + 1;
      // A missing count starts at 0 and the result is clamped at 0, so unticking a patient in an
      // untracked group stores 0 rather than -1.
      count = count < 0 ? 0 : count;

      groupCounts.put(groupId, count);
    }
  }
}
