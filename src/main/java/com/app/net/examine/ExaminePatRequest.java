/*
 * Looks up a patient's card by patient id. setPatId fills the request object made in initRequest,
 * and doRequest posts it and returns the PatCard held in the response's obj.
 */
package com.app.net.examine;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.examine.ExaminePatReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.PatCard;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ExaminePatRequest extends BaseApiTask {
    private ExaminePatReq request;

    public ExaminePatRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ExaminePatReq();
        bindRequest(request);
    }

    public void setPatId(String patId){
        request.patId = patId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        // The PatCard returned here is the same type whose fields
        // ExamineBillingRequest.fillPatInfo reads when filling a billing.
        retrofit.create(ExamineService.class).queryPatCard(getHeaders(),request).enqueue(new com.app.net.base.ResultCallback<ResultObject<PatCard>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<PatCard>> response) {
                return response.body().obj;
            }
        });
    }
}
