/*
 * Searches patients by display name. prepareRequest makes a SearchPatReq, setPatDisplayname sets
 * the search text, and execute posts the request via PatApi.searchPats and yields the reply's list
 * of PatDetails. Failures are reported as the fixed pair 33001 and 33002 regardless of what came
 * back.
 */
package com.app.net.api.pat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.pat.details.SearchPatReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatSearchTask extends BaseApiTask {
    public static final int PRIMARY_CODE = 33001;
    public static final int SECONDARY_CODE = 33002;

    private SearchPatReq request;

    public PatSearchTask(RequestListener cb) {
        super(cb);
    }

    @Override
    protected void prepareRequest() {
        request = new SearchPatReq();
        prepareBaseRequest(request);
    }

    /**
     * Stores the argument in the field spelled patDisplayname. It works only after prepareRequest
     * has created request.
     */
    public void setPatDisplayname(String patDisplayName) {
        request.patDisplayname = patDisplayName;
    }

    @Override
    protected void execute(Retrofit retrofit, String apiVersion) {
        PatApi me = retrofit.create(PatApi.class);
        Call<ResultObject<PatDetails>> call = me.searchPats(this.getHeaderMap(), request);
        call.enqueue(new ResultCallback<ResultObject<PatDetails>>(this, request) {
            @Override
            public Object parseObject(Response<ResultObject<PatDetails>> response) {
                return response.body().list;
            }

            @Override
            public int getPrimaryErrorCode(int errorCode) {
                // Returns the constant without consulting the base hook, so errorCode and, below,
                // message go unused.
                return PRIMARY_CODE;
            }

            @Override
            public int getSecondaryErrorCode(int secondaryCode, String message) {
                return SECONDARY_CODE;
            }
        });
    }


}
