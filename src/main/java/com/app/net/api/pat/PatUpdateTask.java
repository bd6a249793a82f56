/*
 * Updates a followed patient's record. prepareRequest creates a PatUpdateReq, one of two setters
 * fills it in, and execute posts it through PatApi.updatePatInfo and returns the reply's obj.
 * Errors are mapped to the fixed pair 500 and 501 through the base callback hooks.
 */
package com.app.net.api.pat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.pat.details.PatUpdateReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatUpdateRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatUpdateTask extends BaseApiTask {
    public static final int PRIMARY_CODE = 500;
    public static final int SECONDARY_CODE = 501;

    private PatUpdateReq request;

    public PatUpdateTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        request = new PatUpdateReq();
        prepareBaseRequest(request);
    }

    /**
     * Sets all three fields. Call it after prepareRequest, since request starts out null.
     */
    public void updateFullInfo(String followDocpatId,String vipStatus, String patDisplayName) {
        request.followDocpatId = followDocpatId;
        request.vipStatus = vipStatus;
        request.patDisplayname = patDisplayName;
    }

    /**
     * Leaves vipStatus untouched. If updateFullInfo ran earlier on the same request, its VIP value
     * is still sent.
     */
    public void updateBasicInfo(String followDocpatId,String patDisplayName) {
        request.followDocpatId = followDocpatId;
        request.patDisplayname = patDisplayName;
    }

    @Override
    protected void execute(Retrofit retrofit, String apiVersion) {
        PatApi me = retrofit.create(PatApi.class);
        Call<ResultObject<PatUpdateRes>> call = me.updatePatInfo(getHeaderMap(),request);
        call.enqueue(new ResultCallback<ResultObject<PatUpdateRes>>(this,request) {
            @Override
            public Object parseObject(Response<ResultObject<PatUpdateRes>> response) {
                return response.body().obj;
            }

            @Override
            public int getPrimaryErrorCode(int code) {
                // Ignores the incoming code and hands 500 to the base implementation. The
                // secondary hook likewise hands over 501 with the original message.
                return super.getPrimaryErrorCode(PRIMARY_CODE);
            }

            @Override
            public int getSecondaryErrorCode(int code, String message) {
                return super.getSecondaryErrorCode(SECONDARY_CODE, message);
            }
        });
    }
}
