/*
 * Builds the launch picture path inside the app's private files folder, creating the launch folder
 * first so that a write to the path finds its parent.
 */
package com.app.utiles.other;

import com.app.ui.activity.base.BaseApplication;

import java.io.File;

/**
 * 文件路径等常量
 */
public class AppConstants {

    /** The saved launch picture; its folder is made on first use. */
    public static String getLaunchDocPath() {
        File dir = new File(BaseApplication.context.getFilesDir(), "launch");
        dir.mkdirs();
        return new File(dir, "launch_doc.png").getPath();
    }
}
