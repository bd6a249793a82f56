/*
 * ButterKnife binder that sets patsLayout on GroupOptionPatActivity from the inflated view, and
 * clears it again in unbind.
 */
package com.app.ui.activity.pats.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.function.PatsLayout;
import com.gj.eye.doctor.R;

public class GroupOptionPatActivity_ViewBinding<T extends GroupOptionPatActivity> implements Unbinder {
    protected T target;
    
    @UiThread
    public GroupOptionPatActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        target.patsLayout = Utils.findRequiredViewAsType(source, R.id.pats_layout, "field 'patsLayout'", PatsLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.patsLayout = null;
        
        this.target = null;
    }
}
