/*
 * Base for RecyclerView adapters over a list of T. Subclasses create holders in onCreateHolder and
 * fill them in onCreateData. When item clicks are on, a click anywhere on a row reaches
 * onViewClick. Unlike the ListView base, setData here redraws at once and turns null into an empty
 * list.
 */
package com.app.ui.adapter.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView适配器基类：子类建holder(onCreateHolder)并填数据(onCreateData)；
 * setOnItemClickListener(true)后点击整行交给onViewClick
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> list = new ArrayList<>();
    /**
     * Read during binding, so it must be set before rows are bound for it to affect them.
     */
    private boolean isItemClick;

    public void setData(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(boolean isItemClick) {
        this.isItemClick = isItemClick;
    }

    /** type 1 竖直列表，其他 横向列表 */
    public void setRecyclerViewType(Activity activity, RecyclerView rv, int type) {
        // Any type other than 1, such as 0 or 2, gives a horizontal list, and neither orientation
        // is reversed.
        int orientation = type == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        rv.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // When clicks are off no listener is set here, but a listener set on this holder during an
        // earlier binding is not removed.
        if (isItemClick) {
            holder.itemView.setOnClickListener(new ItemClickListener(position));
        }
        onCreateData(holder, position);
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onCreateData(VH holder, int position);

    /** A click in row position on view v (type: the view's id). */
    public void onViewClick(View v, int position, int type) {
    }

    public class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The row view's own id is passed as type.
            onViewClick(v, position, v.getId());
        }
    }

    /** A holder whose fields ButterKnife binds. */
    public static class BaseRecycler extends RecyclerView.ViewHolder {
        public BaseRecycler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
