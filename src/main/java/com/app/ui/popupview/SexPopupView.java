/*
 * Two-option picker popup shown at the bottom of the screen, for gender, morning or afternoon, or
 * a caller-supplied list. Each constructor fills options first and then calls initView. initView
 * puts the first two entries on two text views, configures the window and restores the activity's
 * opacity on dismiss. showAtBottom dims the window to half opacity; tapping an option passes its
 * text to the OnOptionSingleListener, if one is set, and every tap dismisses.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.utiles.other.WindowUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class SexPopupView extends PopupWindow implements View.OnClickListener {

	private Activity activity;
	private OnOptionSingleListener listener;
	private List<String> options;

	public SexPopupView(Activity activity, int optionType) {
		super(activity);
		this.activity = activity;
		// Type 1 selects the gender pair and type 2 the morning/afternoon pair; options must be
		// set before initView reads it.
		switch (optionType) {
			case 1:
				setGenderOptions();
				break;
			case 2:
				setPeriodOptions();
				break;
		}
		initView();
	}

	public SexPopupView(Activity activity, List<String> options) {
		super(activity);
		// A null list is replaced by a new empty one.
		if (null == options){
			options = new ArrayList<>();
		}
		// The caller's own list is appended to. Example: a one-item list gets two empty strings
		// and becomes three items, of which initView uses the first two; an empty list becomes two
		// empty strings.
		if (options.size() < 2) {
			options.add("");
			options.add("");
		}
		this.activity = activity;
		this.options = options;
		initView();
	}

	public void setGenderOptions() {
		options = new ArrayList<>();
		options.add("男");
		options.add("女");
	}

	public void setPeriodOptions() {
		options = new ArrayList<>();
		options.add("上午");
		options.add("下午");
	}

	public void initView() {
		LayoutInflater inflate = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflate.inflate(R.layout.popupview_option_single, null);

		TextView nan = (TextView) contentView.findViewById(R.id.option_1_tv);
		TextView nv = (TextView) contentView.findViewById(R.id.option_2_tv);
		// Only indices 0 and 1 are shown; any further entries are ignored.
		nan.setText(options.get(0));
		nv.setText(options.get(1));
		nan.setOnClickListener(this);
		nv.setOnClickListener(this);

		setContentView(contentView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimation);

		ColorDrawable dw = new ColorDrawable(0xB0F1F1F1);
		setBackgroundDrawable(dw);

		setInputMethodMode(INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowUtils.setWindowAlpha(activity, 1f);
			}
		});
	}

	public void showAtBottom(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		WindowUtils.setWindowAlpha(activity, 0.5f);
	}

	public void setListener(OnOptionSingleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View arg0) {
		// Without a listener, any click just closes the popup.
		if(listener == null){
			dismiss();
			return;
		}
		switch (arg0.getId()) {
			case R.id.option_1_tv:
				listener.onOptionSingle(options.get(0));
				break;
			case R.id.option_2_tv:
				listener.onOptionSingle(options.get(1));
				break;
		}
		dismiss();
	}

	public interface OnOptionSingleListener {
		void onOptionSingle(String s);
	}
}
