/*
 * Records microphone audio as raw AMR-NB files and joins recorded segments. startRecording builds
 * the output path from AppInitializer.getFilePath plus ".amr", requires mounted external storage,
 * and prepares and starts a MediaRecorder; stopRecording stops and releases it and can delete the
 * file. On API 24 and up, pause and resume act on the recorder itself; below that, a pause ends
 * the segment and resume starts a new file, and mergeFiles later joins the segments. filePath is
 * shared state: each start, merge or failed stop overwrites it.
 */
package com.app.utiles.sound;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.FileNameUtils;
import com.app.utiles.other.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 音频录制
 */
public class SoundRecorder {
    private MediaRecorder recorder = null;
    public String filePath;

    /**
     * With cancel true, the file at filePath is deleted after stopping; with false it is kept as a
     * finished recording.
     */
    public void stopRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        try {
            // The error listener and preview display are cleared before stop and release. recorder
            // is set to null so the next startRecording builds and configures a fresh one.
            recorder.setOnErrorListener(null);
            recorder.setPreviewDisplay(null);
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            //记录错误日志
            filePath = "";
            // On failure, filePath is emptied and the reference is dropped, so a later
            // startRecording creates a new recorder.
            recorder = null;
            Logger.log("录音错误" + e.getMessage(), "------------");
        }
        if (!cancel) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public double getAmplitude() {
        if (recorder != null) {
            // getMaxAmplitude gives the peak since the previous call. Example: 5400 becomes 2.0.
            // Without a recorder the result is 0.
            return (recorder.getMaxAmplitude() / 2700.0);
        }
        return 0;

    }

    public boolean startRecording(String path) {
        // Example: path "abc" gives AppInitializer.getFilePath("abc") + ".amr". filePath is set
        // before the storage check, so it changes even when false is returned.
        filePath = AppInitializer.getFilePath(path) + ".amr";
        // 获取外存状态
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        boolean isStart = false;
        if (!sdCardExist) {
            Logger.log("录音", "sd卡储存紧张");
            return false;
        }
        // Source, format and encoder are set only on a new recorder, before setOutputFile and
        // prepare, as MediaRecorder requires.
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
            recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
            isStart = true;
        } catch (IllegalStateException e) {
            Logger.log("录音start1", e.getMessage());
        } catch (IOException e) {
            Logger.log("录音start2", e.getMessage());
        }
        // After a failed prepare or start, the recorder is released and cleared so a retry begins
        // with a new instance, and false is returned.
        if (!isStart) {
            recorder.release();
            recorder = null;
        }
        return isStart;
    }

    public void pauseRecording() {
        // MediaRecorder.pause and resume exist from API 24. Below that, stopping without cancel
        // keeps the current file as a finished segment.
        if (Build.VERSION.SDK_INT >= 24) {
            recorder.pause();
        } else {// 暂停后继续录制为新的录音,需要停止前面
            stopRecording(false);
        }
    }

    /**
     * 在暂停录音后再次录音的实现代码
     */
    public void resumeRecording() {
        if (Build.VERSION.SDK_INT >= 24) {
            recorder.resume();
        } else {// 暂停后继续录制为新的录音
            // The new segment's file name comes from the current time through FileNameUtils.
            // startRecording then replaces filePath, so the previous segment's path must be read
            // before this call.
            startRecording(FileNameUtils.getFileName(System.currentTimeMillis() + ""));
        }
    }

    /**
     * 将音频文件拼接
     *
     * @param paths    待拼接的音频文件
     * @param savePath 合并后的文件名
     */
    public boolean mergeFiles(List<String> paths, String savePath) {
        // On API 24 and up the recording is still running in one file, so it is stopped before
        // merging. Below that, the segments were already stopped at pause.
        if (Build.VERSION.SDK_INT >= 24) {
            stopRecording(false);
        }
        // One path means no copy: filePath points at it and the source file is kept. An empty list
        // writes an empty output file and returns true.
        if (paths.size() == 1) {
            filePath = paths.get(0);
            return true;
        }
        Logger.log("SoundMeter", "写入合并");
        filePath = AppInitializer.getFilePath(savePath)
                + ".amr";
        try {
            BufferedOutputStream outStream = new BufferedOutputStream(
                    new FileOutputStream(filePath));
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                FileInputStream fileInputStream = new FileInputStream(file);
                // The buffer is sized from available(), which is used here as the whole file size,
                // so one read fills it and the next read ends the loop.
                byte[] buffer = new byte[fileInputStream.available()];
                int length = buffer.length;
                int start = 0;
                // 非首个文件跳过开头6字节的文件头
                if (i > 0) {
                    // Only the first file keeps its 6-byte header, so the merged file has a single
                    // header. Example: a 1006-byte second segment adds 1000 bytes, and a segment
                    // of 6 bytes or fewer adds nothing.
                    start = 6;
                }
                while (true) {
                    if (length > start && fileInputStream.read(buffer) != -1) {
                        outStream.write(buffer, start, length - start);
                        start = 0;
                    } else {
                        outStream.flush();
                        fileInputStream.close();
                        break;
                    }
                }
            }
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.log("SoundMeter", "写入合并异常" + e.getMessage());
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log("SoundMeter", "写入合并异常" + e.getMessage());
            return false;
        }
        // Source files are deleted only after the merge completed, and true is returned.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        return true;
    }

    public int getVolume(int maxVolume) {
        double ratio = 0;
        if (recorder != null) {
            // Example: maxVolume 10 and amplitude 3500 give ratio 0.5 and a result of 5.
            ratio = recorder.getMaxAmplitude() / 7000.0;
        }
        int db = (int) (maxVolume * ratio);
        // The result is never below 1, even with no recorder or silence.
        if (db < 1) {
            db = 1;
        }
        return db;
    }
}
