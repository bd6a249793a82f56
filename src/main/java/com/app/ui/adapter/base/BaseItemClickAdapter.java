/*
 * Base for ListView adapters over a list of T. Subclasses build rows in getItemView and attach
 * ItemClickListener to views inside a row. Every click comes back to onItemClick with the row's
 * position and the clicked view's id, so one listener type can serve several buttons in a row.
 */
package com.app.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows report clicks through onItemClick(position, clicked view id).
 */
public abstract class BaseItemClickAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();

    public void setData(List<T> list) {
        // A null list becomes an empty one. Nothing is redrawn here, so call refresh() afterwards.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected abstract void onItemClick(int position, int resId);

    public class ItemClickListener implements View.OnClickListener {
        private final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onItemClick(position, v.getId());
        }
    }
}
