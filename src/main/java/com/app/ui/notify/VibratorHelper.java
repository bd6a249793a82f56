/*
 * Lazily created singleton that plays one fixed vibration pattern through the system vibrator,
 * fetched from the application context.
 */
package com.app.ui.notify;

import android.content.Context;
import android.os.Vibrator;

import com.app.ui.activity.base.BaseApplication;

/**
 * 振动辅助类。
 *
 */

public class VibratorHelper {
    private static VibratorHelper instance;
    /**
     * Times in ms: wait 100, vibrate 500, pause 400, vibrate 500.
     */
    private long[] pattern = {100, 500, 400, 500};
    private Vibrator vibrator;

    public static VibratorHelper getInstance() {
        if (instance == null) {
            instance = new VibratorHelper();
        }
        return instance;
    }

    public void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) BaseApplication.context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Cancel stops a running pattern first; -1 plays the pattern once without repeating.
        vibrator.cancel();
        vibrator.vibrate(pattern, -1);
    }

}
