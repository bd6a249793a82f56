/*
 * Loads one patient's details. prepareRequest creates a PatDetailsReq, setFollowDocpatId names the
 * patient, and execute posts the request through PatApi.loadPatDetails and passes the reply's
 * single obj to ResultCallback. This task overrides no error-code hook, so failures keep the codes
 * the base callback produces.
 */
package com.app.net.api.pat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.pat.details.PatDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatDetailsTask extends BaseApiTask {
    private PatDetailsReq request;

    public PatDetailsTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        request = new PatDetailsReq();
        prepareBaseRequest(request);
    }

    /**
     * Valid only after prepareRequest, because request stays null until then.
     */
    public void setFollowDocpatId(String followDocpatId) {
        request.followDocpatId = followDocpatId;
    }


    @Override
    protected void execute(Retrofit retrofit, String apiVersion) {
        PatApi me = retrofit.create(PatApi.class);
        Call<ResultObject<PatDetails>> call = me.loadPatDetails(getHeaderMap(), request);
        call.enqueue(new ResultCallback<ResultObject<PatDetails>>(this, request) {
            @Override
            public Object parseObject(Response<ResultObject<PatDetails>> response) {
                return response.body().obj;
            }
        });
    }
}
