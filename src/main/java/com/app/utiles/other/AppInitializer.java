/*
 * Keeps app files in a gj folder under the cache directory. getDir creates the folder on every
 * call, so every path it returns has an existing parent. The file helpers log failures through
 * Logger and report them through their return value instead of throwing.
 */
package com.app.utiles.other;

import android.graphics.Bitmap;
import android.view.View;

import com.app.ui.activity.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用文件夹的初始化和文件操作
 */
public class AppInitializer {

    private static File getDir() {
        File dir = new File(BaseApplication.context.getCacheDir(), "gj");
        dir.mkdirs();
        return dir;
    }

    public static void init() {
        getDir();
    }

    /** The local cache file of a url or name. */
    public static String getFilePath(String name) {
        return new File(getDir(), FileNameUtils.getFileName(name)).getPath();
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public static boolean copyFile(File from, File to) {
        try {
            // Creates the target folder first; a target with no parent folder makes getParentFile
            // return null, which throws here and returns false.
            to.getParentFile().mkdirs();
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            Logger.log("copyFile", e);
            return false;
        }
    }

    /** Draws the view into a png named after name; returns its path, or "" when it fails. */
    public static String saveViewImage(View view, String name) {
        try {
            // Needs a laid-out view: a width or height of zero makes createBitmap throw, which
            // returns "".
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            File file = new File(getDir(), name + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            Logger.log("saveViewImage", e);
            return "";
        }
    }
}
