/*
 * Declares a Retrofit call that POSTs a paging request, with headers supplied by the caller, to
 * the app/ path and yields an IncomeRes.
 */
package com.app.net.income;

import com.app.net.req.BasePager;
import com.app.net.res.me.income.IncomeRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface IncomeService {

    @POST("app/")
    Call<IncomeRes> fetchIncome(@HeaderMap Map<String, String> header, @Body BasePager request);
}
