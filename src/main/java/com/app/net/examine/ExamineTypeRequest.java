/*
 * Lists examination types of one kind. selectInspectType or selectCheckType sets the kind to
 * "INSPECT" or "CHECK" on the request object made in initRequest. doRequest posts it and returns
 * the list from the response body.
 */
package com.app.net.examine;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.examine.ExamineTypeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.examine.ExamineTypeRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamineTypeRequest extends BaseApiTask {
    private ExamineTypeReq request;

    public ExamineTypeRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ExamineTypeReq();
        bindRequest(request);
    }

    /**
     * These strings match the type values that ExamineBillingRequest sends for examineType "1" and
     * "2".
     */
    public void selectInspectType(){
        request.inspectionType = "INSPECT";
    }

    public void selectCheckType(){
        request.inspectionType = "CHECK";
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ExamineService.class).queryType(getHeaders(),request).enqueue(new com.app.net.base.ResultCallback<ResultObject<ExamineTypeRes>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<ExamineTypeRes>> response) {
                return response.body().list;
            }
        });
    }
}
