/*
 * Butter Knife view binding for ConsultEditTagActivity. The constructor fills tagEt from tag_et
 * and sends taps on chosen_tv to the activity's onClick. unbind clears the field, the listener and
 * the stored target, and it throws if it is called a second time.
 */
package com.app.ui.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class ConsultEditTagActivity_ViewBinding<T extends ConsultEditTagActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewChosenTv;

    @UiThread
    public ConsultEditTagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if tag_et is missing or is not an EditText, so the layout must contain it.
        target.tagEt = Utils.findRequiredViewAsType(source, R.id.tag_et, "field 'tagEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.chosen_tv, "method 'onClick'");
        viewChosenTv = view;
        // Debouncing drops a tap that arrives right after another, so one press cannot send the
        // feature request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tagEt = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        viewChosenTv.setOnClickListener(null);
        viewChosenTv = null;

        this.target = null;
    }
}
