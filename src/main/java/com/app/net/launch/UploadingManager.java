/*
 * Uploads one file in a multipart POST whose text parts name the module, file type and file name,
 * with the file itself as the "file" part. The configuration fields are shared mutable state:
 * setters and the set*Type helpers set them, uploadPic or uploadAudio fix the file type and send,
 * and execute reads them when it builds the request. When withProgress is set, the file body is
 * wrapped so that each chunk written posts a progress result to the main looper. deliverResult
 * fills in the send id for results that have no key.
 */
package com.app.net.launch;

import android.os.Handler;
import android.os.Looper;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.res.ResultObject;
import com.app.net.res.other.loading.AttaRes;
import com.frame.net.listener.RequestListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Uploads one file as a multipart attachment (LaunchApi.uploadAttachment): 800 with the AttaRes
 * on success, 801 on failure; for the voice clips of articles and knowledge (whose screen shows it)
 * also 299 with sent and total bytes while it is sent. The listener's last
 * argument is the key given to the request, else the send id set on the manager.
 */
public class UploadingManager extends BaseApiTask {

    public static final int CODE_SUCCESS = 800;
    public static final int CODE_FAILED = 801;
    public static final int CODE_PROGRESS = 299;

    /**
     * Must be set before an upload; execute reads its name and contents when it builds the
     * request.
     */
    private File file;
    private String module = "DOC";
    private String fileType = "IMAGE";
    /**
     * Read when a result is delivered, not when the upload starts, so changing it during an upload
     * changes the key of the final result.
     */
    private String sendId;
    private boolean withProgress;

    public UploadingManager(RequestListener listener) {
        super(listener);
    }

    /**
     * Restores the defaults but keeps file and sendId.
     */
    public void reset() {
        module = "DOC";
        fileType = "IMAGE";
        withProgress = false;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setTypeImage() {
        fileType = "IMAGE";
    }

    public void setTypeAudio() {
        fileType = "AUDIO";
    }

    /** A voice clip of an article. */
    public void setArticleType() {
        module = "DOCARTICLE";
        withProgress = true;
        setTypeAudio();
    }

    /** A voice clip of a knowledge item. */
    public void setKnowType() {
        module = "SNS";
        withProgress = true;
        setTypeAudio();
    }

    /**
     * Forces only the type; module and withProgress keep whatever an earlier set*Type call left.
     */
    public void uploadPic() {
        setTypeImage();
        request();
    }

    public void uploadAudio() {
        setTypeAudio();
        request();
    }

    @Override
    protected void execute(Retrofit retrofit, final String key) {
        RequestBody body = !withProgress ? RequestBody.create(MediaType.parse("application/octet-stream"), file) : new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // One timestamp string fills two of the parts.
        String random = String.valueOf(System.currentTimeMillis());
        // The text parts are positional and must stay in the parameter order of
        // LaunchApi.uploadAttachment.
        Call<ResultObject<AttaRes>> call = retrofit.create(LaunchApi.class).uploadAttachment(getHeaders(),
                text("smarthos.system.atta.upload"), text(module), text(fileType), text(file.getName()),
                text("1"), text("DOC"), text("ANDROID"), text(random), text(random), part);
        call.enqueue(new ResultCallback<ResultObject<AttaRes>>(this, key) {
            @Override
            public Object parseResponse(retrofit2.Response<ResultObject<AttaRes>> response) {
                return response.body().obj;
            }

            @Override
            public int onSuccess(int code) {
                return CODE_SUCCESS;
            }

            @Override
            public int onFailure(int code, String msg) {
                return CODE_FAILED;
            }
        });
    }

    /** The key of a result: the request's, else the send id as it is when the answer comes. */
    @Override
    public void deliverResult(int what, Object obj, String msg, String key, boolean success) {
        // Progress results keep their key, which holds the total byte count; for any other result
        // a null key becomes sendId. Example: a request with key null and sendId "s7" finishes as
        // 800 with key "s7".
        super.deliverResult(what, obj, msg, key != null || what == CODE_PROGRESS ? key : sendId, success);
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The file's body, reporting the bytes sent on the main looper. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;
        /**
         * Bound to the main looper, so progress reaches the listener on the UI thread even though
         * an enqueued OkHttp call writes its body on a background thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Reads the outer file directly in chunks of up to 8192 bytes and flushes each one.
            // Example: a 20000-byte file read in full chunks posts 8192, 16384 and 20000, each
            // with total 20000.
            final long total = contentLength();
            try (Source source = Okio.source(file)) {
                long sent = 0;
                for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                    sink.flush();
                    sent += n;
                    // A final copy is needed because the lambda can only capture effectively final
                    // locals, and sent keeps changing.
                    final long done = sent;
                    // success is false; the sent count travels as msg and the total as key.
                    handler.post(() -> deliverResult(CODE_PROGRESS, null, String.valueOf(done), String.valueOf(total), false));
                }
            }
        }
    }
}
