/*
 * Sends a plain BaseReq whose service string asks for the hospital notice list, using
 * NoticeApi.fetchNewsByBase, and returns the list from the response envelope. The success and
 * failure codes come from ResultCallback, since only parseResponse is overridden.
 */
package com.app.net.notice;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.res.ResultObject;
import com.app.net.res.other.notice.InformationNews;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsListTask extends BaseApiTask {


    private com.app.net.req.BaseReq req;

    public NewsListTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void buildRequest() {
        req = new com.app.net.req.BaseReq();
        // The service string is the only field this task sets itself; the rest comes from
        // setBaseReq.
        req.service = "smarthos.information.news.hosnotice.list";

        setBaseReq(req);
    }


    @Override
    protected void execute(Retrofit restAdapter, String key) {
        NoticeApi api = restAdapter.create(NoticeApi.class);
        Call<ResultObject<InformationNews>> call = api.fetchNewsByBase(getHeaders(), req);
        call.enqueue(new ResultCallback<ResultObject<InformationNews>>(this, req) {

            @Override
            public Object parseResponse(Response<ResultObject<InformationNews>> response) {
                ResultObject<InformationNews> result = response.body();

                // Returns the list, where HospitalNoticeTask returns the single obj.
                return result.list;
            }
        });

    }

}
