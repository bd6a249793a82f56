/*
 * Sets ConsultPager's lv field from the inflated layout on ButterKnife.bind, throwing if R.id.lv
 * is missing or is not a RefreshMoreList, and nulls the field on unbind.
 */
package com.app.ui.pager.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

public class ConsultPager_ViewBinding<T extends ConsultPager> implements Unbinder {
    protected T target;

    @UiThread
    public ConsultPager_ViewBinding(T target, View source) {
        this.target = target;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RefreshMoreList.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv = null;

        this.target = null;
    }
}
