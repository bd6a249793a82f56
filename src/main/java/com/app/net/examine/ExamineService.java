/*
 * Declares the five examination calls as Retrofit POSTs to the same "app/" path, each with
 * caller-supplied headers and its own request body type. The request classes in this package read
 * the type and project results as lists. They read details, patient card and billing from the
 * single obj of the ResultObject.
 */
package com.app.net.examine;

import com.app.net.req.me.examine.ExamineBillingReq;
import com.app.net.req.me.examine.ExamineDetailsReq;
import com.app.net.req.me.examine.ExaminePatReq;
import com.app.net.req.me.examine.ExamineProjectReq;
import com.app.net.req.me.examine.ExamineTypeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.me.examine.ExamineDetailsRes;
import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.net.res.me.examine.ExamineTypeRes;
import com.app.net.res.pat.PatCard;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ExamineService {
    @POST("app/")
    Call<ResultObject<ExamineTypeRes>> queryType(@HeaderMap Map<String, String> headers, @Body ExamineTypeReq req);
    @POST("app/")
    Call<ResultObject<ExamineProjectRes>> queryProject(@HeaderMap Map<String, String> headers, @Body ExamineProjectReq req);
    @POST("app/")
    Call<ResultObject<ExamineDetailsRes>> queryDetails(@HeaderMap Map<String, String> headers, @Body ExamineDetailsReq req);
    @POST("app/")
    Call<ResultObject<PatCard>> queryPatCard(@HeaderMap Map<String, String> headers, @Body ExaminePatReq req);
    /**
     * ExamineBillingRequest delivers the billing result under its fixed codes 900 and 901 rather
     * than the code the callback receives.
     */
    @POST("app/")
    Call<ResultObject<ExamineBillingRes>> queryBilling(@HeaderMap Map<String, String> headers, @Body ExamineBillingReq req);
}
