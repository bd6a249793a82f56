/*
 * Reads one string system parameter. initRequest builds a SystemReq with a fixed service, key and
 * defaultString and passes it to setReq. execute posts that same object through SystemApi and
 * returns the obj String from the reply. Unlike the plus tasks, it has no request-code constant
 * and no setters, so every call asks for the same key.
 */
package com.app.net.system;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.system.SystemReq;
import com.app.net.res.ResultObject;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取配置号码
 */
public class TelNumParamTask extends BaseApiTask {

    /**
     * Kept as a typed field so execute can pass a SystemReq without casting req.
     */
    private SystemReq request;

    public TelNumParamTask(RequestListener listener) {
        super(listener);
    }


    @Override
    protected void initRequest() {
        this.request = new SystemReq();
        this.request.service = "smarthos.system.param.string";
        this.request.defaultString = "1";
        this.request.key = "HOS_TEL_NUM";
        // Hands the filled request to the base task. execute still sends this.request, the object
        // given here, so anything set on this object after this call also ends up in the body.
        setReq(this.request);
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(SystemApi.class).fetchSystemParam(headers(), this.request).enqueue(

                new ResultCallback<ResultObject<String>>(this, this.request) {
            @Override
            public Object parse(Response<ResultObject<String>> response) {
                return response.body().obj;
            }

            @Override
            public int code(int requestCode) {
                // Both code overloads only forward to ResultCallback, so the request code and
                // message handling come from its defaults instead of from a constant in this
                // class.
                return super.code(requestCode);
            }

            @Override
            public int code(int requestCode, String message) {
                return super.code(requestCode, message);
            }
        });
    }
}
