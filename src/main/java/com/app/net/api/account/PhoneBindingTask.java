/*
 * Changes the bound mobile number through AccountService.bindPhone, returning the whole BaseResult
 * body. One PhoneBindingReq carries two cid/captcha pairs plus the new number, and
 * setPhoneBindingParams fills all of them at once after initRequest.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.PhoneBindingReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class PhoneBindingTask extends BaseApiTask {

    private PhoneBindingReq request;

    public PhoneBindingTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new PhoneBindingReq();
        setRequest(request);
    }
    /**
     * Parameters map by position: oldCode to cid, oldCpde to captcha, newTransNo to newCid,
     * newCaptha to newCaptcha, and newMobile to docMobile. All are plain Strings, so swapping two
     * arguments compiles but sends a value in the wrong field.
     */
    public void setPhoneBindingParams(
            String oldCode,
            String oldCpde,
            String newTransNo,
            String newCaptha,
            String newMobile)
    {
       request.cid = oldCode;
       request.captcha = oldCpde;
       request.newCid = newTransNo;
       request.newCaptcha = newCaptha;
       request.docMobile = newMobile;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        // Unlike the password tasks, this callback receives the request name.
        retrofit.create(AccountService.class).bindPhone(getHeaders(), request).enqueue(
                new ResultCallback<BaseResult>(this, request, name) {

                    @Override
                    public Object parseResponse(Response<BaseResult> response) {
                        BaseResult body = response.body();
                        return body;
                    }

                });
    }

}
