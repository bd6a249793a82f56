/*
 * Reports screen, version and network facts read from the application context, and tracks whether
 * any screen is visible. Once registerForegroundTracking hooks it to the application, every screen
 * start adds one to started and every stop takes one away, so isInBackground is true when none is
 * started. getInstance creates a single shared instance on first use, and tracking needs that
 * instance registered once.
 */
package com.app.utiles.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.app.ui.activity.base.BaseApplication;

/**
 * 应用和设备信息，前台跟踪
 */
public class AppInfo implements Application.ActivityLifecycleCallbacks {
    /** getNetworkCode: no network, wifi, mobile data. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 5;

    private static AppInfo instance;
    /**
     * Started screens minus stopped ones. Moving between two screens briefly counts 2, because the
     * new screen starts before the old one stops.
     */
    private int started;

    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /** A new application has no screen started yet. */
    public void registerForegroundTracking(Application app) {
        started = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    public boolean isInBackground() {
        // Also true before registration, when nothing has been counted.
        return started <= 0;
    }

    private DisplayMetrics metrics() {
        return BaseApplication.context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int dipToPx(float dip) {
        // Adding 0.5 before the cast rounds the result: 3 dip at density 1.5 is 4.5 and becomes 5,
        // where plain truncation would give 4.
        return (int) (dip * metrics().density + 0.5f);
    }

    public String getVersionName() {
        try {
            Context context = BaseApplication.context;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getNetworkCode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected network that is not wifi, ethernet included, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
