/*
 * A full-width popup with a list of SelectPopItem choices and a cancel line. The adapter is
 * created when the fields are set up, so setItems and setTextColor work at any time before or
 * after showing. A tapped choice closes the popup and reaches the PopupSelectListener with its
 * position and item, while cancel only closes it.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.net.res.other.SelectPopItem;
import com.app.ui.adapter.pop.SelectPopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

/**
 * Bottom list of choices with a cancel line: tapping a choice reports it and closes the popup.
 */
public class SelectPopupWindow extends PopupWindow implements View.OnClickListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private SelectPopupAdapter adapter = new SelectPopupAdapter();
    private PopupSelectListener listener;

    public SelectPopupWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_list, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.select_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Takes focus so that keys go to the popup, and the background is fully transparent.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setItems(List<SelectPopItem> items) {
        adapter.setNewData(items);
    }

    public void setTextColor(int color) {
        adapter.modifyTextColor(color);
    }

    public void setListener(PopupSelectListener listener) {
        this.listener = listener;
    }

    public void showPopup(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        dismiss();
        // Without a listener, a tap only closes the popup.
        if (listener != null) {
            // The item is read from the adapter after dismiss, which does not touch the adapter's
            // data.
            listener.onPopupSelectListener(position, adapter.getItem(position));
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener, here only cancel_tv, just closes the popup.
        dismiss();
    }

    public interface PopupSelectListener {
        void onPopupSelectListener(int position, SelectPopItem item);
    }
}
