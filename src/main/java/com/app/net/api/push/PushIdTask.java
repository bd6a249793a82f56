/*
 * Registers the device's push identifier. prepareRequest creates a PushIdReq only when none exists
 * yet, setDeviceId fills it in, and execute posts it through PushApi.registerPushId. The whole
 * BaseResult body is passed to the callback as the parsed result.
 */
package com.app.net.api.push;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.other.push.PushIdReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PushIdTask extends BaseApiTask {
    /**
     * Package-private rather than private, so other classes in com.app.net.api.push can reach it
     * directly.
     */
    PushIdReq request;

    public PushIdTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        // An existing request is reused, so a second prepareRequest keeps the previously set
        // deviceId and only reapplies prepareBaseRequest.
        if (request == null) {
            request = new PushIdReq();
        }
        prepareBaseRequest(request);
    }

    public void setDeviceId(String deviceId) {
        request.deviceId = deviceId;
    }

    @Override
    protected void execute(Retrofit retrofit, String apiVersion) {
        PushApi me = retrofit.create(PushApi.class);
        Call<BaseResult> call = me.registerPushId(getHeaderMap(), request);
        // Unlike PatDetailsTask or PatUpdateTask, this also passes apiVersion to the
        // ResultCallback constructor.
        call.enqueue(new ResultCallback<BaseResult>(this,request,apiVersion) {
            @Override
            public Object parseObject(Response<BaseResult> response) {
                return response.body();
            }
        });
    }
}
