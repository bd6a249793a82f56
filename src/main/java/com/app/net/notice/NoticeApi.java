/*
 * Two Retrofit posts to the same "app/" path that differ only in body type and are both decoded as
 * ResultObject<InformationNews>; NewsListTask uses the first and HospitalNoticeTask the second.
 */
package com.app.net.notice;

import com.app.net.req.BaseReq;
import com.app.net.req.notice.HospitalNoticeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.notice.InformationNews;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface NoticeApi {

    @POST("app/")
    Call<ResultObject<InformationNews>> fetchNewsByBase(
            @HeaderMap Map<String, String> headers, @Body BaseReq req);

    @POST("app/")
    Call<ResultObject<InformationNews>> fetchHospitalNews(
            @HeaderMap Map<String, String> headers, @Body HospitalNoticeReq req);

}
