/*
 * Writes a debug-level log line; String.valueOf turns a null message into "null".
 */
package com.app.utiles.other;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
