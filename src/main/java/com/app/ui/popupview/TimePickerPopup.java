/*
 * Shows a full-width list of time texts in a PopupWindow. Callers fill the list through getAdapter
 * and show it with showLocation. After the popup has closed, the tapped row's text comes back
 * through the Listener.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.ui.adapter.pop.OptionTimeAdapter;
import com.gj.eye.doctor.R;

/**
 * Bottom list of visit times ("&lt;date&gt; 上午/下午"); a tap reports the picked text and closes it.
 */
public class TimePickerPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private Activity activity;
    /**
     * Created here and handed out by getAdapter so the caller can fill it; every item must be a
     * String, because onItemClick casts it.
     */
    private OptionTimeAdapter adapter = new OptionTimeAdapter();
    private Listener listener;

    public TimePickerPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_option_time, null);
        ListView lv = (ListView) view.findViewById(R.id.time_lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background; on older Android a focusable PopupWindow needs some
        // background before outside touches and the back key can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public OptionTimeAdapter getAdapter() {
        return adapter;
    }

    public void setOnTimeSelectListener(Listener listener) {
        this.listener = listener;
    }

    public void showLocation(int gravity) {
        // Anchored to the activity's content root with no offset, so the gravity alone (for
        // example Gravity.BOTTOM) decides where it sits.
        showAtLocation((View) activity.findViewById(android.R.id.content), gravity, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes first and only then reports the pick; having no listener is allowed.
        dismiss();
        if (listener != null) {
            listener.onTimeSelected((String) adapter.getItem(position));
        }
    }

    public interface Listener {
        void onTimeSelected(String time);
    }
}
