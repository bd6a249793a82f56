/*
 * Reads the primary clip and registers change listeners through the system ClipboardManager.
 * readClipboard takes only the first item, and coerceToText turns items that are not text, such as
 * a uri or an intent, into text.
 */
package com.app.utiles.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 读取剪贴板文字、监听剪贴板变化
 */
public class ClipboardUtil {

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** 第一条内容的文字；为空时返回 "" */
    public static String readClipboard(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void listenClipboard(Context context, ClipboardManager.OnPrimaryClipChangedListener listener) {
        // The manager keeps the listener until it is removed with
        // removePrimaryClipChangedListener.
        manager(context).addPrimaryClipChangedListener(listener);
    }
}
