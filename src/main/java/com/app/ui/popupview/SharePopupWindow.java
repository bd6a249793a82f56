/*
 * Wraps a caller-supplied share view in a full-width popup that closes on outside touch. Both show
 * methods dim the given activity's window to half opacity when the activity is non-null, and
 * remember that activity. onDismiss restores full opacity and forgets the activity, so each dim is
 * undone once and an undimmed show leaves the window untouched on dismiss.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gj.eye.doctor.R;

public class SharePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

	private Activity activity;

	/**
	 * The view becomes the content as given; this class adds no listeners to it.
	 */
	public SharePopupWindow(View view) {
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(this);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimation);
	}

	@Override
	public void onDismiss() {
		if (activity != null) {
			setWindowAlpha(activity, 1f);
			// Clearing it prevents a later undimmed show from restoring the opacity of an earlier
			// activity.
			activity = null;
		}
	}

	public void showDimmedDropDown(Activity activity, View anchor) {
		showAsDropDown(anchor);
		if (activity != null) {
			this.activity = activity;
			setWindowAlpha(activity, 0.5f);
		}
	}

	public void showDimmedAt(Activity activity, View parent, int gravity) {
		showAtLocation(parent, gravity, 0, 0);
		if (activity != null) {
			this.activity = activity;
			setWindowAlpha(activity, 0.5f);
		}
	}

	private void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
