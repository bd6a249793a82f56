/*
 * Fetches index data through userDocIndex and returns only the IndexDataVO payload. Both callback
 * code hooks drop the code they are given and pass fixed values to the base ResultCallback: 310 on
 * success and 320 on failure. The request is created once and reused on later initRequest calls,
 * so the same object stays registered with setRequest.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.UserDocIndexReq;
import com.app.net.res.ResultObject;
import com.app.net.res.account.IndexDataVO;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class UserDocIndexTask extends BaseApiTask {

    /**
     * This is passed to the base getSuccessCode in place of whatever code arrives.
     */
    public static final int CODE_INDEX_LOADED = 310;
    /**
     * This is the code reported on failure; nothing in this task reads or writes a cache.
     */
    public static final int CODE_INDEX_CACHED = 320;

    private UserDocIndexReq request;

    public UserDocIndexTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // An existing request is kept rather than replaced, so repeated initRequest calls register
        // the same object again.
        if (request == null) {
            request = new UserDocIndexReq();
        }
        setRequest(request);
    }


    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        retrofit.create(AccountService.class).userDocIndex(getHeaders(), request).enqueue(
                new ResultCallback<ResultObject<IndexDataVO>>(this, request) {

                    @Override
                    public Object parseResponse(Response<ResultObject<IndexDataVO>> response) {
                        return response.body().obj;
                    }



                    @Override
                    public int getSuccessCode(int code) {
                        // The incoming code is ignored, and the base implementation always
                        // receives 310. The failure hook below keeps the message and swaps only
                        // the code.
                        return super.getSuccessCode(CODE_INDEX_LOADED);
                    }

                    @Override
                    public int getFailureCode(int code, String message) {
                        return super.getFailureCode(CODE_INDEX_CACHED, message);
                    }
                });
    }

}
