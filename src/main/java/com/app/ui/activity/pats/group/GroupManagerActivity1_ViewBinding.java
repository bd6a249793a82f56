/*
 * ButterKnife binder for GroupManagerActivity1: the constructor finds the list and refresh layout
 * by id, and routes clicks on add_group_tv to onViewClicked. unbind reverses this and may run only
 * once.
 */
package com.app.ui.activity.pats.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.list.MoveListView;
import com.app.ui.view.refresh.LayoutRefreshLayout;
import com.gj.eye.doctor.R;

public class GroupManagerActivity1_ViewBinding<T extends GroupManagerActivity1> implements Unbinder {
    protected T target;
    
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View addGroupView;
    
    @UiThread
    public GroupManagerActivity1_ViewBinding(final T target, View source) {
        this.target = target;
        
        View view;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MoveListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", LayoutRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.add_group_tv, "method 'onViewClicked'");
        addGroupView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap cannot open the add
        // dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.lv = null;
        target.refreshLayout = null;
        
        addGroupView.setOnClickListener(null);
        addGroupView = null;
        
        
        this.target = null;
    }
}
