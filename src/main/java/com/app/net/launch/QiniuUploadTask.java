/*
 * Builds one Qiniu UploadManager per task with a fixed upload host, 512 KB chunks above a 1 MB
 * threshold, a 10-second connect timeout, a 60-second response timeout, and HTTPS when the base
 * URL uses it. Each upload replaces the task's current key and cancel token. Progress for other
 * keys is dropped, and a "file exists" error counts as success. Every outcome is reported through
 * deliverResult with codes 500 to 502.
 */
package com.app.net.launch;

import com.app.net.base.ApiConfig;
import com.app.net.base.BaseApiTask;
import com.app.utiles.other.Logger;
import com.frame.net.listener.RequestListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one file to Qiniu storage using the file name as its key and reports progress, success
 * and failure through deliverResult(...).
 */
public class QiniuUploadTask extends BaseApiTask {

    private UploadManager uploader;
    private CancelToken cancelToken;
    private String key;

    public QiniuUploadTask(RequestListener callback) {
        super(callback);

        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(ApiConfig.getBaseUrl().startsWith("https"))
                .responseTimeout(60)
                .zone(new FixedZone(new String[]{ApiConfig.getUploadHost()}))
                .build();

        uploader = new UploadManager(config);


    }

    public static final int CODE_SUCCESS = 500;
    public static final int CODE_CANCELLED = 501;
    public static final int CODE_PROGRESS = 502;

    public void upload(String token, File file, long size, long offset) {
        // After an upload of another file, progress filtering follows that file's name.
        key = file.getName();
        Logger.log("qiniu", "key:" + key);
        // A new token is made for each upload, so cancel() stops only the most recent one.
        cancelToken = new CancelToken();
        // Progress and cancellation are the only options given here.
        UploadOptions opt = new UploadOptions(null, null, false, new ProgressHandler(size, offset), cancelToken);
        // CompletionHandler receives offset in its size slot, and that value is what CODE_SUCCESS
        // reports.
        uploader.put(file, key, token, new CompletionHandler(file.getPath(), offset), opt);
    }

    public void cancel() {
        // Does nothing when no upload has started or the last one was already cancelled.
        if (cancelToken == null) return;

        cancelToken.cancel();
        cancelToken = null;
    }

    class ProgressHandler implements UpProgressHandler {

        private long fileSize;
        private long offset;

        public ProgressHandler(long fileSize, long offset) {
            this.fileSize = fileSize;
            this.offset = offset;
        }

        @Override
        public void progress(String key, double percent) {
            Logger.log("Uploading7NManager", "key:" + key + " 进度：" + percent + " size：" + this.fileSize);
            // Example: after upload(a) then upload(b), progress callbacks for a no longer reach
            // deliverResult.
            if (!key.equals(QiniuUploadTask.this.key)) { // 只处理当前上传文件的进度
                return;
            }

            // offset is sent as the result value, and percent and file size are sent as strings.
            QiniuUploadTask.this.deliverResult(CODE_PROGRESS, offset, String.valueOf(percent), String.valueOf(this.fileSize), false);//上传过程中进度
        }
    }

    class CompletionHandler implements UpCompletionHandler {
        private String path;
        private long size;

        public CompletionHandler(String path, long size) {
            this.path = path;
            this.size = size;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.isOK()) {
                QiniuUploadTask.this.deliverResult(CODE_SUCCESS, size, key, path, false);
                Logger.log("Uploading7NManager", "上传成功：key=" + key);
            } else {

                //文件存在
                String error = "";
                try {
                    // A missing "error" field throws JSONException, which is logged, and error
                    // stays empty.
                    error = response != null ? (String) response.get("error") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An upload the server refuses because the file already exists is reported exactly
                // like a success.
                if ("file exists".equals(error)) {
                    QiniuUploadTask.this.deliverResult(CODE_SUCCESS, size, key, path, false);
                    Logger.log("Uploading7NManager", "文件存在：key=" + key);
                    return;
                }

                // Every other failure, whatever its cause, is reported as CODE_CANCELLED with a
                // fixed message where the key would be.
                QiniuUploadTask.this.deliverResult(CODE_CANCELLED, size, "上传已取消", path, false);
                Logger.log("Uploading7NManager", "上传失败 key:" + key + " error:" + error);
            }

        }
    }

    /**
     * The uploader polls isCancelled; the flag only ever goes from false to true.
     */
    class CancelToken implements UpCancellationSignal {

        private boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
