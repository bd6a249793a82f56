/*
 * Holds a generic in-memory list behind an Android BaseAdapter: each mutator ignores null input,
 * changes the list and calls notifyDataSetChanged so the attached list view redraws. getView hands
 * every row to the subclass's getItemView, and clicks from views inside a row can go through
 * PositionClickListener to dispatchItemClick, which calls the listener set with setListener only
 * when one is set.
 */
package com.app.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Keeps the caller's own list object rather than a copy, so later changes the caller makes to
     * that list show up after the next redraw.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            return;
        }

        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (item == null) {
            return;
        }

        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Follows List.add(int, E): the item goes before the element now at postion, and postion may
     * equal getCount() to append.
     */
    public void insertItem(int postion, T item) {
        if (item == null) {
            return;
        }

        this.items.add(postion, item);
        notifyDataSetChanged();
    }

    public void insertItems(int postion, List<T> items) {
        if (items == null) {
            return;
        }

        this.items.addAll(postion, items);
        notifyDataSetChanged();
    }


    public List<T> getItems() {
        return items;
    }

    /**
     * 删除指定位置条目数据
     */
    public void removeItem(int position) {
        // Negative positions are ignored; any other value goes straight to List.remove(int).
        if (position < 0) {
            return;
        }

        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public interface OnItemClickListener {
        void onItemClick(int position, int itemId);
    }

    protected void dispatchItemClick(int position, int itemId) {
        if (listener != null) {
            listener.onItemClick(position, itemId);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * PositionClickListener用于条目内部控件的点击事件统一处理
     */
    public class PositionClickListener implements View.OnClickListener {
        /**
         * Fixed when the listener is created, so a listener made for one row keeps reporting that
         * row.
         */
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sends the clicked view's id as itemId, so one handler can tell which child of the
            // row was tapped.
            dispatchItemClick(position, v.getId());
        }

    }
}
