/*
 * Lists reply count options as text rows and reports taps to the registered ItemSelectListener by
 * position. The adapter sets itself as its own item click listener whenever a row is bound, and a
 * tap with no listener set does nothing.
 */
package com.app.ui.adapter.pop;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

/**
 * <p>选择回复次数的</p>
 */
public class ReplyNumAdapter extends BaseQuickAdapter<String> implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    public ItemSelectListener listener;

    public ReplyNumAdapter() {
        super(R.layout.pop_rv_item, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv, item);
        setOnRecyclerViewItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, int position) {
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    public void setAdapterListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        public void onSelected(int position);
    }

}
