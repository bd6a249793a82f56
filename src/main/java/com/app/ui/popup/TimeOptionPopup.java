/*
 * A TimePickerPopup in which show(gravity) calls showLocation, and TimeOptionListener adds nothing
 * to TimePickerPopup.Listener.
 */
package com.app.ui.popup;

import android.app.Activity;

import com.app.ui.popupview.TimePickerPopup;

/**
 * The visit time picker under the names AgreePlusActivity uses.
 */
public class TimeOptionPopup extends TimePickerPopup {

    public TimeOptionPopup(Activity activity) {
        super(activity);
    }

    public void show(int gravity) {
        showLocation(gravity);
    }

    public interface TimeOptionListener extends Listener {
    }
}
