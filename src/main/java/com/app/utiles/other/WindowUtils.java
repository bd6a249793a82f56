/*
 * Sets the alpha of the whole activity window, for example 0.5 while a popup is open and 1.0 after
 * it closes.
 */
package com.app.utiles.other;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹窗时调暗/恢复 Activity 窗口（alpha 0~1）
 */
public class WindowUtils {

    public static void setWindowAlpha(Context activity, float alpha) {
        // The Context must really be an Activity or the cast throws ClassCastException; the
        // attributes have to be set back on the window for the change to apply.
        WindowManager.LayoutParams params = ((Activity) activity).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) activity).getWindow().setAttributes(params);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }
}
