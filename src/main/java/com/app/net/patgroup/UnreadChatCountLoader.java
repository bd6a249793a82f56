/*
 * Asks the server for the number of unread chat messages through PatApi.loadUnreadChatCount. It
 * hands the Integer in obj to the listener with 87871, or 87714 on failure.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.PatChatUnReadReq;
import com.app.net.res.ResultObject;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 组管理->未读消息数
 */
public class UnreadChatCountLoader extends BaseApiTask {
    /**
     * Public, so callers can fill its fields directly once ensureRequest has created it.
     */
    public PatChatUnReadReq request;
    public final static int SUCCESS_CODE = 87871, FAILURE_CODE = 87714;
    public UnreadChatCountLoader(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            // setRequest runs only here, on first creation, and later calls leave the registration
            // as it is.
            request = new PatChatUnReadReq();
            setRequest(request);
        }
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.loadUnreadChatCount(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<ResultObject<Integer>>(this, request) {
            @Override
            public Object parseResult(Response<ResultObject<Integer>> response) {
                // Delivers the unwrapped Integer count rather than the ResultObject.
                return response.body().obj;
            }

            @Override
            public int onSuccess(int code) {
                return SUCCESS_CODE;
            }

            @Override
            public int onFailed(int code, String msg) {
                return FAILURE_CODE;
            }
        });
    }
}
