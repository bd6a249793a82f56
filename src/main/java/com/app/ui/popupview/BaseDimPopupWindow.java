/*
 * Base for popups that dim the host activity while shown. The constructor stores the activity and
 * calls the subclass's initViews, which is expected to call setContentLayout. That call inflates
 * the layout and applies size, animation, focus, background and the dismiss listener, and
 * onDismiss restores full window opacity. showDropDown and showAt dim the window to half opacity
 * after showing, and showAt then calls the onShown hook. From API 24 the drop-down height is
 * stretched to fill the space below the anchor. OnResultListener gives subclasses one channel for
 * type, code and data results.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gj.eye.doctor.R;

public abstract class BaseDimPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    public static final int DIM_FLAG = 1;

    protected OnResultListener listener;

    protected Activity activity;
    protected View contentView;

    public BaseDimPopupWindow(Activity activity) {
        this.activity = activity;
        // Runs before any subclass constructor body, so subclass fields assigned there are not yet
        // set inside initViews.
        initViews();
    }

    protected void setContentLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(layoutId, null);
        bindContent(contentView);
    }

    protected void bindContent(View contentView){
        // Subclasses can override bindContent to wrap or inspect the view before it is attached.
        attachContent(contentView);
    }

    private void attachContent(View contentView) {
        this.contentView = contentView;
        setContentView(contentView);
        // Called after setContentView, so subclass overrides of setDefaultSize and applyAnimation
        // act on the installed content.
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
        // Valid only after setContentLayout or bindContent; before that, contentView is null.
        return contentView.findViewById(id);
    }

    public void showDropDown(View anchor) {
        showAsDropDown(anchor);
        setWindowAlpha(activity, 0.5f);
    }

    public void showAt(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        setWindowAlpha(activity, 0.5f);
        onShown();
    }

    public void showAtContent(int gravity){
        // android.R.id.content is the activity's content root, so the popup is placed over that
        // whole area with the given gravity.
        showAt(activity.findViewById(android.R.id.content), gravity);
    }

    private void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: on a 1920-pixel-high display, with an anchor whose visible rect ends at y=300,
        // the height becomes 1620, so the popup fills the screen below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    protected void onShown(){

    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, however it was triggered, because attachContent registers this
        // class as the dismiss listener.
        setWindowAlpha(activity, 1f);
    }

    @Override
    public void onClick(View v) {

    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public interface OnResultListener {
        void onResult(int type, int code, Object data);
    }
}
