/*
 * ButterKnife binder for GroupPatsActivity: it sets the list, empty view, back button and title
 * fields, and sends clicks on the back button and on add_number_tv to the single
 * onViewClicked(View), which switches on the view id. unbind nulls those fields and removes both
 * click listeners.
 */
package com.app.ui.activity.pats.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class GroupPatsActivity_ViewBinding<T extends GroupPatsActivity> implements Unbinder {
    protected T target;
    
    /**
     * Both click targets are held here so unbind can detach their listeners.
     */
    private View barLeftView;
    private View addNumberView;
    
    @UiThread
    public GroupPatsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", TextView.class);
        // bar_left_tv serves as both a field and a click target, so the view is found once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.bar_left_tv, "field 'barLeftTv' and method 'onViewClicked'");
        target.barLeftTv = Utils.castView(view, R.id.bar_left_tv, "field 'barLeftTv'", ImageView.class);
        barLeftView = view;
        // The debouncing listener drops rapid repeat taps, and the clicked view is passed on so
        // the target can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_title_tv, "field 'barTitleTv'", TextView.class);
        // add_number_tv is only a click target and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.add_number_tv, "method 'onViewClicked'");
        addNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.rv = null;
        target.emptyIv = null;
        target.barLeftTv = null;
        target.barTitleTv = null;
        
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        barLeftView.setOnClickListener(null);
        barLeftView = null;
        addNumberView.setOnClickListener(null);
        addNumberView = null;
        
        
        this.target = null;
    }
}
