/*
 * A full-width popup that offers three fixed reply gifts and an entry for writing one's own
 * number. Every choice first closes the popup and then reports to the TextInputListener. List rows
 * report their position, 0 to 2, while the entry reports R.id.write_ll, so the listener tells them
 * apart by that id.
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

import com.app.ui.adapter.pop.ReplyNumAdapter;
import com.gj.eye.doctor.R;

import java.util.Arrays;

/**
 * 赠送回复: rows 0, 1, 2 (1, 3 or 5 replies) or the write_ll entry for a number of one's own.
 */
public class GiftPopupWindow extends PopupWindow implements View.OnClickListener,
        ReplyNumAdapter.ItemSelectListener {

    private TextInputListener listener;

    public GiftPopupWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_gift_reply, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.reply_num_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ReplyNumAdapter adapter = new ReplyNumAdapter();
        // The row order fixes what each position means: 0 gives one reply, 1 gives three and 2
        // gives five.
        adapter.setNewData(Arrays.asList("赠送1条", "赠送3条", "赠送5条"));
        adapter.setAdapterListener(this);
        rv.setAdapter(adapter);
        view.findViewById(R.id.write_ll).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus, and the fully transparent background
        // lets the layout's own look show.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }

    public void showPopup(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    @Override
    public void onSelected(int position) {
        dismiss();
        // setListener must be called before any choice is made, because the listener is used here
        // without a null check.
        listener.onreplySelect(position);
    }

    @Override
    public void onClick(View v) {
        // The cancel line only closes the popup.
        dismiss();
        if (v.getId() == R.id.write_ll) {
            listener.onreplySelect(R.id.write_ll);
        }
    }

    public interface TextInputListener {
        void onreplySelect(int buttonId);
    }
}
