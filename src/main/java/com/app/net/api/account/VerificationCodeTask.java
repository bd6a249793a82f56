/*
 * Asks the server to send a verification code to a mobile number through sendVerificationCode.
 * After initRequest, one of the two senders must fill in the mobile and the service value. The two
 * senders differ only in the service string they put in the request. The parsed result is the
 * VerificationCodeRes payload, reported by handing 400 on success and 401 on failure to the base
 * ResultCallback.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.VerificationCodeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.account.VerificationCodeRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class VerificationCodeTask extends BaseApiTask {

    /**
     * This replaces the incoming code before the base getSuccessCode sees it; 401 plays the same
     * role for failures.
     */
    public static final int CODE_SEND_SUCCESS = 400;
    public static final int CODE_SEND_FAILED = 401;
    private VerificationCodeReq request;

    public VerificationCodeTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new VerificationCodeReq();
        setRequest(request);
    }

    /**
     * Both fields are overwritten, so if both senders are called before the request starts, only
     * the last call's service is sent.
     */
    public void sendPasswordResetCode(String mobile) {
        request.mobile = mobile;
        request.service = "smarthos.captcha.doc.password.reset";
    }

    /**
     * This sets the same mobile field with a different service value and nothing else.
     */
    public void sendMobileModifyCode(String mobile) {
        request.mobile = mobile;
        request.service = "smarthos.captcha.doc.mobile.modify";
    }

    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        retrofit.create(AccountService.class).sendVerificationCode(getHeaders(), request).enqueue(
                new ResultCallback<ResultObject<VerificationCodeRes>>(this, request, name) {

                    @Override
                    public Object parseResponse(Response<ResultObject<VerificationCodeRes>> response) {
                        // Returns the VerificationCodeRes in obj, not the wrapper.
                        return response.body().obj;
                    }

                    @Override
                    public int getSuccessCode(int code) {
                        return super.getSuccessCode(CODE_SEND_SUCCESS);
                    }

                    @Override
                    public int getFailureCode(int code, String message) {
                        // The server's code is replaced by 401, but its message still reaches the
                        // base implementation.
                        return super.getFailureCode(CODE_SEND_FAILED, message);
                    }
                });
    }

}
