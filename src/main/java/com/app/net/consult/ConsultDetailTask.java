/*
 * Loads one consult's details by posting a ConsultDetailsReq with the fixed detail service to
 * ConsultApi.consult, the same endpoint the action task uses. setConsultId returns the task, so
 * the id can be set in the same expression that creates it. The callback hands on the body's obj,
 * the ConsultsRes, under code 500, or reports 501 on failure.
 */
package com.app.net.consult;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultsRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One consult: 500 ConsultsRes / 501.
 */
public class ConsultDetailTask extends BaseApiTask {

    private ConsultDetailsReq req;

    public ConsultDetailTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultDetailsReq();
        req.service = "smarthos.consult.info.doc.detail";
        bindRequest(req);
    }

    /**
     * Dereferences req, which initRequest creates, so it only works once that has run.
     */
    public ConsultDetailTask setConsultId(String consultId) {
        req.consultId = consultId;
        return this;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).consult(getHeaders(), req).enqueue(
                new ResultCallback<ResultObject<ConsultsRes>>(this, req, key) {
                    @Override
                    public Object getResult(Response<ResultObject<ConsultsRes>> response) {
                        return response.body().obj;
                    }

                    @Override
                    public int code(int code) {
                        return 500;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 501;
                    }
                });
    }
}
