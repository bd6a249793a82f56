/*
 * Fetches the details of one examination by id. setId writes the id into the request object made
 * in initRequest, which must therefore run first. doRequest posts it and passes the single obj
 * from the response body to the callback.
 */
package com.app.net.examine;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.examine.ExamineDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.examine.ExamineDetailsRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamineDetailsRequest extends BaseApiTask {
    private ExamineDetailsReq request;

    public ExamineDetailsRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ExamineDetailsReq();
        bindRequest(request);
    }

    /**
     * Calling this again on the same instance overwrites the id, so only the latest one is sent.
     */
    public void setId(String examineId){
        request.id = examineId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ExamineService.class).queryDetails(getHeaders(),request).enqueue(new com.app.net.base.ResultCallback<ResultObject<ExamineDetailsRes>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<ExamineDetailsRes>> response) {
                return response.body().obj;
            }
        });
    }
}
