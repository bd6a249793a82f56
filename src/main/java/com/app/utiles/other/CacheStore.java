/*
 * Stores each value with Java serialization in its own file, named by the key, under cache_store
 * in the app's files folder. put writes the file, or deletes it when the value is null; get reads
 * it back, or returns null when the file is missing or unreadable. The many put, save and get
 * methods all reach these two. Several key constants share one string, so they name the same file.
 */
package com.app.utiles.other;

import com.app.ui.activity.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地缓存：每个key一个文件，值须可序列化
 */
public class CacheStore {
    public static final String USER_KEY = "user";
    public static final String KEY_PHONE = "phone";
    /** The cached password, under both names. */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY = KEY_PASSWORD;
    /** The launch details, under all three names. */
    public static final String LAUNCH_DETAILS = "launch_details";
    public static final String KEY_LAUNCH_DETAILS = LAUNCH_DETAILS;
    public static final String KEY_LAUNCH_AD = LAUNCH_DETAILS;
    public static final String LAUNCH_IMAGE_URL = "launch_image_url";
    /** The home page data, under both names. */
    public static final String INDEX_KEY = "index";
    public static final String INDEX_DATA = INDEX_KEY;
    public static final String REFRESH_TIME_KEY = "refresh_time";

    /**
     * Creates the folder on each call so put never fails for a missing parent; the key is used as
     * the file name as it stands.
     */
    private static File file(String key) {
        File dir = new File(BaseApplication.context.getFilesDir(), "cache_store");
        dir.mkdirs();
        return new File(dir, key);
    }

    public static void put(String key, Object value) {
        File f = file(key);
        // Null removes the entry, so a later get returns null as if the value had never been
        // stored.
        if (value == null) {
            f.delete();
            return;
        }
        try {
            // The value and everything it holds must be Serializable; otherwise writeObject throws
            // and the error is only logged.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            Logger.log("CacheStore", e);
        }
    }

    public static void put(Object value, String key) {
        put(key, value);
    }

    public static void save(Object value, String key) {
        put(key, value);
    }

    public static void saveObject(Object value, String key) {
        put(key, value);
    }

    public static void putValue(String key, String value) {
        // The cast is needed: with two Strings, both put(String, Object) and put(Object, String)
        // apply, and the call would not compile.
        put(key, (Object) value);
    }

    /** Removes every cached value. */
    public static void clear() {
        // Uses file(USER_KEY) only to reach the folder, then deletes every file in it.
        for (File f : file(USER_KEY).getParentFile().listFiles()) {
            f.delete();
        }
    }

    public static Object get(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            Logger.log("CacheStore", e);
            return null;
        }
    }

    public static Object getObject(String key) {
        return get(key);
    }

    public static String getString(String key) {
        Object value = get(key);
        // A value that is not a string and a missing entry both give "".
        return value instanceof String ? (String) value : "";
    }
}
