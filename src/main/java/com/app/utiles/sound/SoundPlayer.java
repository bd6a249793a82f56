/*
 * Plays one audio source at a time through a single shared MediaPlayer obtained from getInstance.
 * play stops the previous track, then takes the first usable source in this order: the given local
 * path, the cached file for the URL, or the URL itself, and prepares it asynchronously.
 * PlayerCallbacks starts playback once it is prepared and starts ProgressHandler, which reposts
 * itself every second. Listeners form a stack: only the most recently added one receives onStart,
 * onProgress, onStop, onCompletion2 and onError2, and removing it falls back to the previous one.
 */
package com.app.utiles.sound;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 音频播放,监听方法查看PlayerListener
 */

public class SoundPlayer {
    // 单例对象
    private static SoundPlayer instance;
    /**
     * Message code for every progress tick; prepare, stop, completion and error all remove pending
     * messages with this code, so an old tick chain does not keep running after the track changes.
     */
    private final int progressWhat = 1;
    /**
     * Milliseconds between progress ticks, so onProgress fires about once a second while a track
     * plays.
     */
    private final int progressDelay = 1000;
    // 播放器
    private MediaPlayer player;
    // 播放对象回调
    private PlayerCallbacks callbacks;
    // 播放器监听集合
    private ArrayList<PlayerListener> listeners = new ArrayList<>();
    /**
     * Runs parallel to listeners: entry i says whether listener i wants progress ticks.
     * addListener and removeLastListener always change both lists together, so the indexes stay
     * aligned.
     */
    private ArrayList<Boolean> progressFlags = new ArrayList<>();
    private ProgressHandler progressHandler;
    /**
     * Source of the loaded track; stop uses it and currentPath to decide whether to send onStop,
     * and release and onCompletion clear both to empty strings.
     */
    private String currentUrl;
    private String currentPath;

    /**
     * The one PlayerCallbacks object serves as the prepared, completion and error listener. The
     * no-argument Handler binds to the Looper of the thread that first calls getInstance, and
     * progress ticks run on that thread.
     */
    private SoundPlayer() {
        this.player = new MediaPlayer();
        this.callbacks = new PlayerCallbacks();
        this.player.setOnPreparedListener(callbacks);
        this.player.setOnCompletionListener(callbacks);
        this.player.setOnErrorListener(callbacks);
        this.progressHandler = new ProgressHandler();
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * 播放音频
     *
     * @param soundUrl  音频地址
     * @param soundPath 本地音频地址
     */
    public void play(String soundUrl, String soundPath) {
        // Passes duration 0; the three-argument overload never reads duration.
        play(soundUrl, soundPath, 0);
    }

    /**
     * 播放音频
     *
     * @param soundUrl  音频地址
     * @param soundPath 本地音频地址
     * @param duration  时长,当前未使用
     */
    public void play(String soundUrl, String soundPath, int duration) {
        Logger.log("播放", "soundUrl：" + soundUrl + " soundPath:" + soundPath);
        // url和路径为空,不播放
        if (TextUtils.isEmpty(soundUrl) && TextUtils.isEmpty(soundPath)) {
            return;
        }
        try {
            // 每次直接停止上一个播放,然后播放新的音频
            this.stop();
            this.currentUrl = soundUrl;
            this.currentPath = soundPath;
            // First choice is the explicit local file. For example, play(url, "/x/a.amr") with
            // that file present plays it without looking at the cache.
            if (!TextUtils.isEmpty(soundPath) && new File(soundPath).exists()) {
                FileInputStream fis = new FileInputStream(soundPath);
                player.setDataSource(fis.getFD());
                player.prepareAsync();
                return;
            }
            // Second choice is the cached copy, found with the same AppInitializer.getFilePath
            // mapping that SoundCache.ensureCached checks.
            String cachePath = AppInitializer.getFilePath(soundUrl);
            if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                File soundCache = new File(cachePath);
                FileInputStream fis = new FileInputStream(soundCache);
                player.setDataSource(fis.getFD());
                player.prepareAsync();
                return;
            }
            // Last choice streams from the URL. prepareAsync returns at once, and onPrepared
            // starts playback later.
            player.setDataSource(soundUrl);
            player.prepareAsync();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放偏移
     *
     * @param msec 播放偏移毫秒,从开始到目标
     * @return 是否播放偏移
     */
    public boolean seek(int msec) {
        // Seeks only while playing; a paused or idle player returns false and is left as it is.
        // seekTo is followed by start so playback continues from msec, counted from the start of
        // the track.
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        player.seekTo(msec);
        player.start();
        return true;
    }

    /**
     * 判断播放状态
     *
     * @return true为正在播放
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * 停止正在播放的音频,可继续播放其它音频
     */
    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
        player.reset();
        progressHandler.removeMessages(progressWhat);
        Logger.log("播放", "closeMusic");
        // Listeners hear onStop only when a source was set. release empties both fields first, so
        // its stop sends nothing.
        if (TextUtils.isEmpty(currentUrl) && TextUtils.isEmpty(currentPath)) {
            return;
        }
        final int size = listeners.size();
        if (size == 0) {
            return;
        }
        // Only the top listener of the stack is told.
        listeners.get(size - 1).onStop(currentUrl, currentPath);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!player.isPlaying()) {
            return;
        }
        player.pause();
    }

    /**
     * mediaPlay暂停后,调用继续播放
     */
    public void resume() {
        player.start();
    }

    /**
     * 停止播放并移出最后一个监听
     */
    public void release() {
        // Clearing the source before stop keeps onStop from reaching the listener that is removed
        // right after.
        this.currentUrl = "";
        this.currentPath = "";
        stop();
        removeLastListener();
    }

    /**
     * 添加播放监听器,需要在窗口已释放或无需播放时移出相关监听,不需要进度监听
     *
     * @param listener 播放回调,播放器包含一个监听列表,最后一个监听回调有效,移出则回退到上一个
     */
    public void addListener(PlayerListener listener) {
        addListener(listener, false);
    }

    /**
     * 添加播放监听器,需要在窗口已释放或无需播放时移出相关监听,
     *
     * @param listener 播放回调,播放器包含一个监听列表,最后一个监听回调有效,移出则回退到上一个
     * @param progress 是否需要进度通知
     */
    public void addListener(PlayerListener listener, boolean progress) {
        // The new listener goes on top and shadows earlier ones until it is removed. Adding the
        // same listener twice makes two entries, and each needs its own removeLastListener.
        listeners.add(listener);
        progressFlags.add(progress);
    }

    /**
     * 移出最后一个播放监听器
     */
    public void removeLastListener() {
        int size = listeners.size();
        if (size == 0) {
            return;
        }
        // An empty stack is a no-op. Otherwise the same index is removed from both lists so
        // progressFlags stays aligned with listeners.
        listeners.remove(size - 1);
        progressFlags.remove(size - 1);
    }

    /**
     * 播放器状态回调
     */
    public interface PlayerListener {
        /**
         * 准备完成,开始播放
         *
         * @param mediaPlayer
         */
        void onStart(MediaPlayer mediaPlayer);

        /**
         * 进度通知
         *
         * @param curren 当前时间
         * @param total  总时间
         */
        void onProgress(String url, int curren, int total);

        /**
         * 停止播放
         */
        void onStop(String url, String path);

        /**
         * 完成
         *
         * @param player
         */
        void onCompletion2(MediaPlayer player);

        /**
         * 播放错误
         *
         * @param mediaPlayer
         * @param code        错误类型
         * @param task        附加错误码
         */
        void onError2(MediaPlayer mediaPlayer, int code, int task);
    }

    /**
     * Receives the MediaPlayer events and forwards each one only to the top listener.
     */
    class PlayerCallbacks implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnPreparedListener {

        @Override
        public void onCompletion(MediaPlayer player) {
            // Clears the source first, so the stop at the start of the next play does not send
            // onStop for a track that already finished.
            currentUrl = "";
            currentPath = "";
            // The outer player field is named explicitly because the parameter shadows it. stop
            // and reset put the player back in idle for the next play.
            SoundPlayer.this.player.stop();
            SoundPlayer.this.player.reset();
            progressHandler.removeMessages(progressWhat);
            Logger.log("播放", "完成");
            final int size = listeners.size();
            if (size == 0) {
                return;
            }
            listeners.get(size - 1).onCompletion2(player);
        }

        /**
         * Returning false makes MediaPlayer also call onCompletion, so after an error the source
         * is cleared and the top listener also gets onCompletion2.
         */
        @Override
        public boolean onError(MediaPlayer player, int arg1,
                               int arg2) {
            // isPlaying is read before anything else, and the toast appears only when the player
            // was not playing when the error came.
            final boolean isPlaying = player.isPlaying();
            progressHandler.removeMessages(progressWhat);
            if (!isPlaying) {
                ToastUtil.show("播放错误");
            }
            Logger.log("播放", "播放错误");
            // 通知最后一个监听播放错误
            final int size = listeners.size();
            if (size == 0) {
                return false;
            }
            listeners.get(size - 1).onError2(player, arg1, arg2);
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Here player is the outer field, the same MediaPlayer as mp. Pending ticks are
            // removed before the first tick is scheduled one second later, so a replay does not
            // start a second chain.
            player.start();
            progressHandler.removeMessages(progressWhat);
            progressHandler.sendEmptyMessageDelayed(progressWhat, progressDelay);
            Logger.log("播放", "播放开始");
            final int size = listeners.size();
            if (size == 0) {
                return;
            }
            listeners.get(size - 1).onStart(mp);
        }

    }

    /**
     * Each tick checks the top listener's progress flag. If the flag is set, it reports the
     * position and reposts itself; otherwise, or with no listeners, the chain ends.
     */
    class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int size = listeners.size();
            if (size == 0) {
                return;
            }
            // Uses the flag of the top entry only. Example: A added with progress and B without it
            // means ticks stop while B is on top, and removing B does not restart them until the
            // next onPrepared.
            Boolean flag = progressFlags.get(progressFlags.size() - 1);
            if (flag == null || !flag) {
                removeMessages(progressWhat);
                return;
            }
            // Both values are milliseconds from MediaPlayer. onProgress gets currentPath, the
            // local path passed to play, as its url argument.
            int allTime = player.getDuration();
            int nowTime = player.getCurrentPosition();
            //播放进度回调
            listeners.get(size - 1).onProgress(currentPath, nowTime, allTime);
            sendEmptyMessageDelayed(progressWhat, progressDelay);
        }
    }

}
