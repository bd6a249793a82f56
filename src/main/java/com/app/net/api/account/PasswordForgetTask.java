/*
 * Submits a new password, a verification code and its cid through AccountService.forgetPassword,
 * and returns the raw BaseResult body. The password is encoded with FileNameUtils.encode before it
 * goes into the request; the code and cid are sent as given.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.PasswordForgetReq;
import com.app.net.res.BaseResult;
import com.app.utiles.other.FileNameUtils;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PasswordForgetTask extends BaseApiTask {

    private PasswordForgetReq request;

    public PasswordForgetTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new PasswordForgetReq();
        setRequest(request);
    }

    /**
     * This writes into the request created by initRequest, so it must be called after that.
     * Calling it again overwrites all three fields.
     */
    public void setPasswordForgetParams(String password, String verificationCode, String cid)
    {
        request.docPassword = FileNameUtils.encode(password);
        request.captcha = verificationCode;
        request.cid = cid;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        // The callback is built without the name argument, using the two-argument ResultCallback
        // constructor.
        retrofit.create(AccountService.class).forgetPassword(getHeaders(), request).enqueue(
                new ResultCallback<BaseResult>(this, request) {

                    @Override
                    public Object parseResponse(Response<BaseResult> response) {
                        // The whole body is returned, so listeners receive the BaseResult itself
                        // rather than a payload field.
                        BaseResult body = response.body();
                        return body;
                    }

                });
    }

}
