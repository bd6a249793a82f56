/*
 * Fetches the followed-patient list. prepareRequest builds a bare BaseReq whose service names the
 * list operation, and execute posts it through PatApi.fetchPatBase. The parsed result is the
 * reply's list rather than obj. The task has no caller parameters, so execute needs nothing beyond
 * prepareRequest.
 */
package com.app.net.api.pat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.BaseReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatFollowListAltTask extends BaseApiTask {

    public static final int PRIMARY_CODE = 3301;
    public static final int SECONDARY_CODE = 3302;

    private BaseReq request;

    public PatFollowListAltTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        request = new BaseReq();
        // fetchPatBase takes a generic BaseReq, so this service value is the only
        // operation-specific field this task puts into the body. It is set before
        // prepareBaseRequest runs.
        request.service = "smarthos.follow.docpat.list";
        prepareBaseRequest(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String apiVersion) {
        PatApi me = retrofit.create(PatApi.class);
        Call<ResultObject<PatDetails>> call = me.fetchPatBase(getHeaderMap(), request);

        call.enqueue(new ResultCallback<ResultObject<PatDetails>>(this, request) {
            @Override
            public Object parseObject(Response<ResultObject<PatDetails>> response) {
                return response.body().list;
            }

            @Override
            public int getPrimaryErrorCode(int errorCode) {
                // Returns 3301 without calling the base hook, so errorCode is dropped.
                // CodeRegisterTask, by contrast, routes its constant through super.
                return PRIMARY_CODE;
            }

            @Override
            public int getSecondaryErrorCode(int secondaryCode, String message) {
                return SECONDARY_CODE;
            }
        });
    }
}
