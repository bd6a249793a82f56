/*
 * Decides whether a sound URL still needs fetching: ensureCached maps the URL to a local file
 * through AppInitializer.getFilePath and returns early when that file exists or the URL is already
 * in the shared static pendingFiles list.
 */
package com.app.utiles.sound;

import com.app.utiles.other.AppInitializer;

import java.io.File;
import java.util.ArrayList;

/**
 * 音频缓存
 */

public class SoundCache {
    public static String downloadUrl = "http://203.0.113.25/ws.cdn.baidupcs.com/file/sample.mp3";
    // 下载队列中的音频地址
    public static ArrayList<String> pendingFiles = new ArrayList<String>();

    /**
     * 检查音频是否已缓存或已在下载队列中
     * @param url
     */
    public static void ensureCached(String url) {
        String soundPath = AppInitializer.getFilePath(url);
        if (new File(soundPath).exists()) {
            // 已经存在返回
            return;
        }
        if (pendingFiles.contains(url)) {
            // 音频已加入下载队列,返回
            return;
        }
    }

}
