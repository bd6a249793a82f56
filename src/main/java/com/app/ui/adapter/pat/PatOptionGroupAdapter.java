/*
 * Shows patient groups as a multi-select list whose selection is a list of group ids held by the
 * adapter. toggleSelection edits that list and redraws, and getItemView marks a row's icon
 * selected when the row's id is in the list. toggleSelection treats the id "-100" as exclusive of
 * the other ids.
 */
package com.app.ui.adapter.pat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.adapter.base.BaseListAdapter;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class PatOptionGroupAdapter extends BaseListAdapter<DocPatGroup> {

    private List<String> selectedIds = new ArrayList<>();

    public void addSelectedIds(List<String> selectedIds) {
        this.selectedIds.addAll(selectedIds);
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it alter the selection that is
     * shown.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void toggleSelection(String groupId) {

        if ("-100".equals(groupId)) {
            selectedIds.clear();
            selectedIds.add("-100");
            notifyDataSetChanged();
            return;
        }
        if (selectedIds.contains(groupId)) {
            selectedIds.remove(groupId);
        } else {
            selectedIds.add(groupId);
        }
        // The size is read after the toggle. For example, ["-100"] plus "5" gives size 2, so
        // "-100" is dropped and ["5"] remains. Toggling "5" again empties the list, and "-100" is
        // restored.
        int selectedCount = selectedIds.size();
        if (selectedCount > 1) {
            selectedIds.remove("-100");
        }
        if (selectedCount == 0) {
            selectedIds.add("-100");
        }
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pat_group_option, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DocPatGroup patGroup = items.get(position);
        String groupId = patGroup.id;
        String groupName = patGroup.getGroupName();
        holder.groupNameTv.setText(groupName);
        // The icon's selected state reflects whether this group's id is in selectedIds.
        holder.groupOptionIv.setSelected(selectedIds.contains(groupId));
        holder.groupNumTv.setText(String.valueOf(patGroup.memberCount));
        return convertView;
    }


    class ViewHolder {

        @BindView(R.id.group_option_iv)
        ImageView groupOptionIv;
        @BindView(R.id.group_name_tv)
        TextView groupNameTv;
        @BindView(R.id.group_num_tv)
        TextView groupNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
