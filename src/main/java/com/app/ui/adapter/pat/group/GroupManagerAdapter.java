/*
 * Backs the edit-groups list. Each row shows a group's name, a delete button that hands the group
 * to the activity, and a drag handle. Two orders are kept: items holds the rows as shown, which
 * dragging rearranges. savedIds holds the order last set through setGroups, addGroup, removeGroup
 * or reorderByIds, and getGroupIds reports it. After each drag swap, the new order on screen is
 * sent to the activity as ids joined by "&-&".
 */
package com.app.ui.adapter.pat.group;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.net.res.pat.group.DocPatGroup;
import com.app.ui.activity.pats.group.GroupManagerActivity1;
import com.app.ui.adapter.base.BaseListAdapter;
import com.app.ui.view.list.ItemMoveListener;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑分组: rows with delete and drag handles. Dragging reorders the rows shown; the saved order
 * changes only through setGroups/reorderByIds.
 */
public class GroupManagerAdapter extends BaseListAdapter<DocPatGroup> {
    private final GroupManagerActivity1 activity;
    private List<String> savedIds = new ArrayList<>();
    /**
     * Position of the row hidden while it is dragged; -1 means no row is hidden.
     */
    private int dragPosition = -1;

    public GroupManagerAdapter(GroupManagerActivity1 activity) {
        this.activity = activity;
    }

    public void setGroups(List<DocPatGroup> groups) {
        savedIds = ids(groups);
        setItems(groups);
    }

    public void addGroup(DocPatGroup group) {
        savedIds.add(group.id);
        addItem(group);
    }

    public void updateGroup(DocPatGroup group) {
        // Copies only the name into every row with the same id; the row's position and the saved
        // order stay as they are.
        for (DocPatGroup g : items) {
            if (g.id.equals(group.id)) g.groupName = group.groupName;
        }
        notifyDataSetChanged();
    }

    public void removeGroup(String id) {
        savedIds.remove(id);
        // Removes only the first row with that id, and savedIds.remove likewise drops only the
        // first occurrence of it.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                removeItem(i);
                return;
            }
        }
    }

    /** Puts the rows in the order of ids joined by "&-&", and keeps it as the saved order. */
    public void reorderByIds(String groupIds) {
        List<DocPatGroup> sorted = new ArrayList<>();
        // Rows follow the order of the ids, and rows whose id is absent drop out: rows a, b, c
        // with "c&-&a" become c, a.
        for (String id : groupIds.split("&-&")) {
            for (DocPatGroup g : items) {
                if (g.id.equals(id)) sorted.add(g);
            }
        }
        setGroups(sorted);
    }

    /** The saved order, ids joined by "&-&". */
    public String getGroupIds() {
        return TextUtils.join("&-&", savedIds);
    }

    private static List<String> ids(List<DocPatGroup> groups) {
        List<String> ids = new ArrayList<>();
        for (DocPatGroup g : groups) ids.add(g.id);
        return ids;
    }

    public ItemMoveListener getItemListener() {
        return new ItemMoveListener() {
            @Override
            public int getDragHandleId() {
                return R.id.touch_bar_iv;
            }

            @Override
            public void onDragBegin() {
                notifyDataSetChanged();
            }

            @Override
            public void onDragReset() {
                dragPosition = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onSpacingChanged(int distance) {
            }

            @Override
            public void onDragStateChanged(int state) {
                // The number given as the drag state is stored as the row that getItemView hides.
                dragPosition = state;
            }

            @Override
            public void onDirectionChanged(int dragDirection) {
            }

            @Override
            public void onItemSwapped(int fromPosition, int toPosition) {
                // Moves one row: rows a, b, c with from 0 and to 2 become b, c, a, and the
                // activity receives "b&-&c&-&a". savedIds is left unchanged.
                items.add(toPosition, items.remove(fromPosition));
                activity.groupSort(TextUtils.join("&-&", ids(items)));
            }
        };
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_manager, parent, false);
        }
        final DocPatGroup group = items.get(position);
        ((TextView) convertView.findViewById(R.id.group_name_tv)).setText(group.groupName);
        convertView.findViewById(R.id.group_delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is captured when the row is bound, so a recycled row gets a fresh
                // listener on every binding.
                activity.groupDelete(group);
            }
        });
        // The row being dragged is shown by the drag overlay only.
        convertView.setVisibility(position == dragPosition ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
