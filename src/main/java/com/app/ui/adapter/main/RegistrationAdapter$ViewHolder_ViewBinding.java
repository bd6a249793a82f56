/*
 * Finds the image and four text views of a registration row by id and assigns them to
 * RegistrationAdapter.ViewHolder. unbind nulls all five fields and then the holder reference, so
 * bindings can be cleared once.
 */
package com.app.ui.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;

public class RegistrationAdapter$ViewHolder_ViewBinding<T extends RegistrationAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RegistrationAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the row or the view has a different class than the one given. So item_registration must
        // define all five.
        target.registrationIv = Utils.findRequiredViewAsType(source, R.id.registration_iv, "field 'registrationIv'", ImageView.class);
        target.registrationTypeTv = Utils.findRequiredViewAsType(source, R.id.registration_type_tv, "field 'registrationTypeTv'", TextView.class);
        target.registrationTimeTv = Utils.findRequiredViewAsType(source, R.id.registration_time_tv, "field 'registrationTimeTv'", TextView.class);
        target.registrationStateTv = Utils.findRequiredViewAsType(source, R.id.registration_state_tv, "field 'registrationStateTv'", TextView.class);
        target.registrationHospitalTv = Utils.findRequiredViewAsType(source, R.id.registration_hospital_tv, "field 'registrationHospitalTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registrationIv = null;
        target.registrationTypeTv = null;
        target.registrationTimeTv = null;
        target.registrationStateTv = null;
        target.registrationHospitalTv = null;

        this.target = null;
    }
}
