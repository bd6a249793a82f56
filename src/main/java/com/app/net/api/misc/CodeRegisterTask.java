/*
 * Requests a booking verification code. prepareRequest builds a CodeRegisterReq, setCodeParams
 * fills in its three identifiers, and execute posts the request through MiscApi.generateCaptcha
 * and hands the reply's single obj to ResultCallback. Any failure is reported under this task's
 * fixed code pair instead of the codes in the reply.
 */
package com.app.net.api.misc;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.other.code.CodeRegisterReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.code.CodeRegisterResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CodeRegisterTask extends BaseApiTask {

    /**
     * Fixed error codes that stand in for whatever code a failed reply carries, as the two
     * callback overrides below show.
     */
    public static final int PRIMARY_CODE = 600;
    public static final int SECONDARY_CODE = 601;

    private CodeRegisterReq request;

    public CodeRegisterTask(RequestListener resultCallback) {
        super(resultCallback);
    }

    @Override
    protected void prepareRequest() {
        request = new CodeRegisterReq();
        prepareBaseRequest(request);
    }

    //设置参数
    public void setCodeParams(String compatId, Integer bookHosId, Integer bookNumId) {
        request.compatId = compatId;
        request.bookHosId = bookHosId;
        request.bookNumId = bookNumId;
    }

    @Override
    protected void execute(Retrofit retrofitClient, String apiVersion) {
        MiscApi me = retrofitClient.create(MiscApi.class);
        Call<ResultObject<CodeRegisterResult>> call = me.generateCaptcha(getHeaderMap(), request);

        call.enqueue(new ResultCallback<ResultObject<CodeRegisterResult>>(this, request) {
            @Override
            public Object parseObject(Response<ResultObject<CodeRegisterResult>> response) {
                return response.body().obj;
            }

            @Override
            public int getPrimaryErrorCode(int code) {
                // The incoming code is ignored, so the base handling always receives 600, and the
                // secondary hook below always receives 601 together with the original message.
                return super.getPrimaryErrorCode(PRIMARY_CODE);
            }

            @Override
            public int getSecondaryErrorCode(int code, String message) {
                return super.getSecondaryErrorCode(SECONDARY_CODE, message);
            }
        });
    }
}
