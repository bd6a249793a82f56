/*
 * Requests an Upload7NRes for a video or audio file. buildRequest creates the request, and
 * prepareVideoUpload or prepareAudioUpload must run after it to fill module, fileName and
 * fileType. execute answers from a one-hour cache kept per request key, and only otherwise calls
 * LaunchApi.uploadUpload7N. Fresh and cached successes both report CODE_CACHED, and failures
 * report CODE_FAILED.
 */
package com.app.net.launch;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.upload.Upload7NReq;
import com.app.net.res.ResultObject;
import com.app.net.res.upload.Upload7NRes;
import com.frame.net.listener.RequestListener;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Upload7NTask extends BaseApiTask {

    private Upload7NReq req;

    public Upload7NTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void buildRequest() {
        req = new Upload7NReq();
        setBaseReq(req);
    }

    /**
     * 准备视频上传
     *
     * @param fileName
     */
    public void prepareVideoUpload(String fileName) {
        req.module = "DOCARTICLE";
        req.fileName = fileName;
        req.fileType = "VIDEO";
    }

    /**
     * 准备语音上传
     *
     * @param fileName
     */
    public void prepareAudioUpload(String fileName) {
        req.module = "SNS";
        req.fileName = fileName;
        req.fileType = "AUDIO";
    }


    private String cachedKey;
    private Upload7NRes cachedResult;
    private long cachedTime;

    @Override
    protected void execute(Retrofit restAdapter, String key) {

        // Example: a result cached at 10:00 for key "k" is reused for "k" at 10:30, but at 11:00,
        // or for another key, the request is sent again; the window is 3,600,000 ms.
        long now = new Date().getTime();

        // 一小时内同一key直接返回缓存结果
        if (key.equals(cachedKey) && (now - cachedTime) < 60 * 60 * 1000) {
            // The cached result is delivered without any network call.
            deliverResult(CODE_CACHED, cachedResult, "", key, false);
            return;
        }

        LaunchApi api = restAdapter.create(LaunchApi.class);
        Call<ResultObject<Upload7NRes>> call = api.uploadUpload7N(getHeaders(), req);
        // The callback is given the key instead of req, so the result is cached under the same key
        // that is checked above.
        call.enqueue(new ResultCallback<ResultObject<Upload7NRes>>(this, key) {

            @Override
            public Object parseResponse(Response<ResultObject<Upload7NRes>> response) {
                ResultObject<Upload7NRes> result = response.body();

                // A null obj clears the cached result and cachedKey, so a later call
                // fetches again.
                cachedResult = result.obj;
                if (cachedResult != null) {
                    cachedKey = requestKey;
                    // The cache is stamped when the response is parsed, not when the request was
                    // sent.
                    cachedTime = new Date().getTime();
                } else {
                    cachedKey = null;
                }

                return cachedResult;
            }


            @Override
            public int onSuccess(int code) {
                // Fresh results report the same code as cached ones, so callers cannot tell them
                // apart.
                return CODE_CACHED;
            }


            @Override
            public int onFailure(int errorCode, String path) {
                return CODE_FAILED;
            }
        });
    }

    public static final int CODE_CACHED = 600;
    public static final int CODE_FAILED = 601;
}
