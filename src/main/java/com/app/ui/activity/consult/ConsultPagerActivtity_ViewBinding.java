/*
 * Binds the pager activity's tab indicator and its pager view (a ViewPagerNotSlide) to fields when
 * constructed, and clears both fields on unbind. Each binding can be unbound only once, because a
 * second call finds the target already null and throws.
 */
package com.app.ui.activity.consult;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.ui.view.tab.Tab;
import com.gj.eye.doctor.R;

public class ConsultPagerActivtity_ViewBinding<T extends ConsultPagerActivtity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultPagerActivtity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is absent or the
    // view has another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'indicator'", Tab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerNotSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
