/*
 * Loads the doctor's followed patients. prepareRequest creates a BaseReq and sets its service to
 * the follow-list name, and execute sends it through PatApi.fetchPatBase. The callback yields the
 * reply's list. Failures always surface as 3301 and 3302, whatever the reply said.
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

public class PatFollowListTask extends BaseApiTask {

    public static final int PRIMARY_CODE = 3301;
    public static final int SECONDARY_CODE = 3302;

    private BaseReq request;

    public PatFollowListTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        request = new BaseReq();
        // The only request field this task sets itself, because fetchPatBase accepts any BaseReq
        // and carries no operation of its own.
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
                // Bypasses the base implementation entirely, so neither errorCode nor, in the hook
                // below, message affects the reported code.
                return PRIMARY_CODE;
            }

            @Override
            public int getSecondaryErrorCode(int secondaryCode, String message) {
                return SECONDARY_CODE;
            }
        });
    }
}
