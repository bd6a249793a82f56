/*
 * Entry screen that forwards straight to LaunchShowActivity and finishes, so it does not stay on
 * the back stack. It calls getLaunchDocPath but discards the returned path.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.os.Bundle;

import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppConstants;

/**
 * App的欢迎界面
 */

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.getLaunchDocPath();
        ActivityNavigator.startActivity(LaunchShowActivity.class);
        finish();
    }
}
