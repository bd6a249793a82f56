/*
 * Checks a password through AccountService.verifyPassword and returns the whole BaseResult body.
 * setPassword applies the same FileNameUtils.encode step as PasswordForgetTask before the value
 * reaches the request.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.PasswordVerificationReq;
import com.app.net.res.BaseResult;
import com.app.utiles.other.FileNameUtils;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PasswordVerificationTask extends BaseApiTask {

    private PasswordVerificationReq request;

    public PasswordVerificationTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new PasswordVerificationReq();
        setRequest(request);
    }

    /**
     * This must run after initRequest, because it writes into the request that method creates.
     */
    public void setPassword(String password) {
        request.docPassword = FileNameUtils.encode(password);
    }

    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        // Here name is not handed to ResultCallback; the two-argument constructor is used.
        retrofit.create(AccountService.class).verifyPassword(getHeaders(), request).enqueue(
                new ResultCallback<BaseResult>(this, request) {

                    @Override
                    public Object parseResponse(Response<BaseResult> response) {
                        BaseResult body = response.body();
                        return body;
                    }

                });
    }

}
