/*
 * Base for popups that can dim the host activity while shown, with the same content setup as
 * BaseDimPopupWindow plus a dimEnabled switch. The constructors store the activity and call the
 * subclass's initViews, which calls setContentLayout. That call inflates and attaches the content,
 * with size, animation, focus, background and this class as dismiss listener. Each show method
 * dims the window to half opacity after showing, and onDismiss restores full opacity; when
 * dimEnabled is false, both steps do nothing.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gj.eye.doctor.R;

public abstract class BasePopupView extends PopupWindow implements PopupWindow.OnDismissListener {

    protected Activity activity;
    protected View contentView;

    /**
     * 作用，light 方式显示的时候，统一背景变淡，
     */
    private boolean dimEnabled = true;

    public BasePopupView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public BasePopupView(Activity activity, boolean dimEnabled) {
        this.activity = activity;
        this.dimEnabled = dimEnabled;
        initViews();
    }

    public void setDimEnabled(boolean dimEnabled) {
        // If this is turned off while the window is dimmed, onDismiss no longer restores opacity,
        // because setWindowAlpha skips every change.
        this.dimEnabled = dimEnabled;
    }

    protected void setContentLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(layoutId, null);
        bindContent(contentView);
    }

    protected void bindContent(View contentView){
        attachContent(contentView);
    }

    private void attachContent(View contentView) {
        this.contentView = contentView;
        setContentView(contentView);
        setDefaultSize();
        applyAnimation();
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this);
    }

    protected void setDefaultSize() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void applyAnimation() {
        setAnimationStyle(R.style.PopupAnimation);
    }

    protected abstract void initViews();

    protected View findView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(activity, 1f);
    }

    public void showDropDown(View anchor) {
        showAsDropDown(anchor);
        setWindowAlpha(activity, 0.5f);

    }

    public void showDropDownFrom(Activity activity, View anchor) {
        // Unlike showDropDown, a null activity here shows the popup without dimming and keeps the
        // stored activity. A non-null activity replaces the stored one, so onDismiss restores that
        // activity.
        showAsDropDown(anchor);
        if (activity != null) {
            this.activity = activity;
            setWindowAlpha(activity, 0.5f);
        }

    }

    public void showAt(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        setWindowAlpha(activity, 0.5f);
    }

    public void showAtContent(int gravity){
        showAt(activity.findViewById(android.R.id.content), gravity);
    }

    public void showDropDownWithDim(View anchor){
        showAsDropDown(anchor);
        setWindowAlpha(activity, 0.5f);
    }

    private void setWindowAlpha(Activity activity, float alpha) {
        // Single check point for dimming: every show method and onDismiss pass through here.
        if (!dimEnabled) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
