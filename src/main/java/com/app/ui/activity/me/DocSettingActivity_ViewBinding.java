/*
 * Wires DocSettingActivity to its layout. It looks up the two time labels and three price labels,
 * stores the time labels in fields, and gives all five a debouncing click listener that forwards
 * to onclick. It then builds the switch, row and price-label arrays in a fixed order. unbind nulls
 * the activity's fields, removes the five click listeners and clears the target, so calling it
 * twice throws.
 */
package com.app.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gj.eye.doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DocSettingActivity_ViewBinding<T extends DocSettingActivity>
        implements Unbinder {

    protected T target;

    /**
     * These five views are kept so unbind can remove the click listeners set on them.
     */
    private View timeStartView;
    private View timeEndView;
    private View pricePicView;
    private View pricePhoneView;
    private View priceVideoView;

    @UiThread
    public DocSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, and the message names both, so a
        // missing id says which binding failed.
        View startView = Utils.findRequiredView(source, R.id.time_start_tv, "field 'timeStartTv' and method 'onclick'");
        target.timeStartTv = Utils.castView(startView, R.id.time_start_tv, "field 'timeStartTv'", TextView.class);
        timeStartView = startView;
        // Each click passes through DebouncingOnClickListener, which drops rapid repeat clicks,
        // then reaches onclick, where the view id picks the action.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View endView = Utils.findRequiredView(source, R.id.time_end_tv, "field 'timeEndTv' and method 'onclick'");
        target.timeEndTv = Utils.castView(endView, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
        timeEndView = endView;
        endView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // The price views are fetched here only for their clicks; the same views are fetched again
        // below to fill priceTvs.
        View pictureView = Utils.findRequiredView(source, R.id.price_pic_tv, "method 'onclick'");
        pricePicView = pictureView;
        pictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View phoneView = Utils.findRequiredView(source, R.id.price_phone_tv, "method 'onclick'");
        pricePhoneView = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View videoView = Utils.findRequiredView(source, R.id.price_video_tv, "method 'onclick'");
        priceVideoView = videoView;
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // The activity's index arithmetic, such as type - 1 and openStateSB[3], depends on this
        // exact order. Reordering the ids here changes which service each switch controls.
        target.openStateSB = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.open_pic_sb, "field 'openStateSB'", SwitchButton.class),
                Utils.findRequiredViewAsType(source, R.id.open_phone_sb, "field 'openStateSB'", SwitchButton.class),
                Utils.findRequiredViewAsType(source, R.id.open_video_sb, "field 'openStateSB'", SwitchButton.class),
                Utils.findRequiredViewAsType(source, R.id.open_disturb_sb, "field 'openStateSB'", SwitchButton.class),
                Utils.findRequiredViewAsType(source, R.id.open_plus_sb, "field 'openStateSB'", SwitchButton.class));

        target.valueLayout = Utils.arrayOf(
                Utils.findRequiredView(source, R.id.price_pic_rl, "field 'valueLayout'"),
                Utils.findRequiredView(source, R.id.price_phone_rl, "field 'valueLayout'"),
                Utils.findRequiredView(source, R.id.price_video_rl, "field 'valueLayout'"),
                Utils.findRequiredView(source, R.id.disturb_rl, "field 'valueLayout'"));

        target.priceTvs = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.price_pic_tv, "field 'priceTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.price_phone_tv, "field 'priceTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.price_video_tv, "field 'priceTvs'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.timeStartTv = null;
        target.timeEndTv = null;
        target.openStateSB = null;
        target.valueLayout = null;
        target.priceTvs = null;

        // Removing the listeners stops clicks from reaching an activity whose bound fields are now
        // null.
        timeStartView.setOnClickListener(null);
        timeStartView = null;

        timeEndView.setOnClickListener(null);
        timeEndView = null;

        pricePicView.setOnClickListener(null);
        pricePicView = null;

        pricePhoneView.setOnClickListener(null);
        pricePhoneView = null;

        priceVideoView.setOnClickListener(null);
        priceVideoView = null;

        this.target = null;
    }
}
