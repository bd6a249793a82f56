/*
 * Shows short toasts through the application context in BaseApplication, so a caller needs no
 * activity.
 */
package com.app.utiles.other;

import android.widget.Toast;

import com.app.ui.activity.base.BaseApplication;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showToast(String msg) {
        // null and empty messages are dropped without showing anything.
        if (msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
