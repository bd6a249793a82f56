/*
 * Sends a hospital notice request for one hospital id through NoticeApi.fetchHospitalNews and
 * returns the single obj of the response. setHospitalId must run after buildRequest, which creates
 * req. Only parseResponse is overridden, so the success and failure codes are whatever
 * ResultCallback returns.
 */
package com.app.net.notice;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.notice.HospitalNoticeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.notice.InformationNews;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HospitalNoticeTask extends BaseApiTask {

    private HospitalNoticeReq req;

    public HospitalNoticeTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void buildRequest() {
        req = new HospitalNoticeReq();
        setBaseReq(req);
    }

    /**
     * Called before buildRequest, this would dereference a null req.
     */
    public void setHospitalId(String hospitalId) {
        req.id = hospitalId;
    }

    @Override
    protected void execute(Retrofit restAdapter, String key) {
        NoticeApi api = restAdapter.create(NoticeApi.class);
        Call<ResultObject<InformationNews>> call = api.fetchHospitalNews(getHeaders(), req);
        call.enqueue(new ResultCallback<ResultObject<InformationNews>>(this, req) {

            @Override

            public Object parseResponse(Response<ResultObject<InformationNews>> response) {
                ResultObject<InformationNews> result = response.body();

                // Only the single obj is returned, and any list in the envelope is ignored.
                return result.obj;
            }
        });
    }


}
