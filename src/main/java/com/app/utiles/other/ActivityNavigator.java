/*
 * Builds an Intent for a screen class from its arguments and starts it from the application
 * context. Only string or null arguments are numbered, so for ("a", bean, "b") the strings land in
 * arg0 and arg1.
 */
package com.app.utiles.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.ui.activity.base.BaseApplication;

import java.io.Serializable;

/**
 * 页面跳转：字符串参数依次放在"arg0"、"arg1"...，对象参数放在"bean"
 */
public class ActivityNavigator {

    public static void startActivity(Class<?> cls, Object... args) {
        start(intent(cls, args));
    }

    /** Clears the screens above cls; a running cls gets the extras through onNewIntent. */
    public static void startActivityClearTop(Class<?> cls, Object... args) {
        Intent intent = intent(cls, args);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    public static void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private static Intent intent(Class<?> cls, Object... args) {
        Intent intent = new Intent(context(), cls);
        int index = 0;
        for (Object arg : args) {
            // Null counts as a string and takes the next arg index. Any other argument must be
            // Serializable or the cast throws, and a later one replaces an earlier bean.
            if (arg instanceof String || arg == null) {
                intent.putExtra("arg" + index++, (String) arg);
            } else {
                intent.putExtra("bean", (Serializable) arg);
            }
        }
        return intent;
    }

    private static Context context() {
        return BaseApplication.context;
    }

    /** Started from the application, so callers need no screen at hand. */
    private static void start(Intent intent) {
        // An application context has no task of its own, so starting a screen from it needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }
}
