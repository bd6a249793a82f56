/*
 * Flattens a list of DataTree groups into RecyclerView rows, where each group row is followed by
 * its sub rows only while the group is open. expanded holds one open flag per group, matched by
 * index. locate maps a row back to its group and sub index, and that mapping drives the item
 * count, the view type and the binding. A group click flips its flag and passes the new state to
 * onGroupClick. This class does not notify the RecyclerView, so added or removed sub rows appear
 * only once the subclass notifies it.
 */
package com.app.ui.adapter.pat.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.bean.DataTree;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: group rows that expand on a click to show their sub rows.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0, TYPE_CHILD = 1;
    private List<? extends DataTree> dts = new ArrayList<>();
    private List<Boolean> expanded = new ArrayList<>();

    public void notifyNewData(List<? extends DataTree> dts) {
        this.dts = dts == null ? new ArrayList<DataTree>() : dts;
        // Flags are kept by index: groups at old indexes keep their state, new groups start
        // closed, and surplus flags are cut off.
        while (expanded.size() < this.dts.size()) {
            expanded.add(false);
        }
        while (expanded.size() > this.dts.size()) {
            expanded.remove(expanded.size() - 1);
        }
        notifyDataSetChanged();
    }

    /** True when the group is open. */
    public boolean getGroupItemStatus(int groupPosition) {
        return expanded.get(groupPosition);
    }

    public abstract RecyclerView.ViewHolder groupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder childViewHolder(ViewGroup parent);

    public abstract void onGroupData(RecyclerView.ViewHolder groupViewHolder, int groupPosition);

    public abstract void onChildData(RecyclerView.ViewHolder childViewHolder, int groupPosition, int position);

    public abstract void onGroupClick(Boolean isExpand, GVH holder, int position);

    public abstract void onChildClick(CVH holder, int groupPosition, int position);

    /** {group, child or -1} of a row. */
    private int[] locate(int row) {
        // With groups of 2 and 3 sub items and only group 0 open, the rows are header 0, its sub
        // items 0 and 1, then header 1. Row 3 falls to 2 and then to 0 after group 0's two sub
        // rows, and so gives {1, -1}.
        for (int g = 0; g < dts.size(); g++) {
            if (row == 0) return new int[]{g, -1};
            row--;
            // A closed group, or one whose sub items are null, adds only its header row.
            int n = expanded.get(g) && dts.get(g).getSubItems() != null ? dts.get(g).getSubItems().size() : 0;
            if (row < n) return new int[]{g, row};
            row -= n;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = dts.size();
        for (int g = 0; g < dts.size(); g++) {
            if (expanded.get(g) && dts.get(g).getSubItems() != null) count += dts.get(g).getSubItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupViewHolder(parent) : childViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The positions found here are captured by both click listeners below.
        final int[] at = locate(position);
        if (at[1] < 0) {
            onGroupData(holder, at[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean open = !expanded.get(at[0]);
                    expanded.set(at[0], open);
                    onGroupClick(open, (GVH) holder, at[0]);
                }
            });
        } else {
            onChildData(holder, at[0], at[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick((CVH) holder, at[0], at[1]);
                }
            });
        }
    }
}
