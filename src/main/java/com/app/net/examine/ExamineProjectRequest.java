/*
 * Lists the examination items of one inspection type. setInspectionTypeId fills the request object
 * made in initRequest. doRequest posts it and returns the list from the response body rather than
 * its obj.
 */
package com.app.net.examine;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.examine.ExamineProjectReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.examine.ExamineProjectRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamineProjectRequest extends BaseApiTask {
    private ExamineProjectReq request;

    public ExamineProjectRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ExamineProjectReq();
        bindRequest(request);
    }

    /**
     * Must follow initRequest, since it writes into the object created there. If it is never
     * called, the field is posted with whatever value it already holds.
     */
    public void setInspectionTypeId(String typeId){
        request.inspectionTypeId = typeId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ExamineService.class).queryProject(getHeaders(),request).enqueue(new com.app.net.base.ResultCallback<ResultObject<ExamineProjectRes>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<ExamineProjectRes>> response) {
                return response.body().list;
            }
        });
    }
}
