/*
 * Declares the single Retrofit POST to "app/" that sends an evaluation query with the given
 * headers. It returns a ResultObject of EvaluateRes, whose page, list and userDoc the request
 * class reads.
 */
package com.app.net.evaluate;

import com.app.net.req.me.evaluate.EvaluateReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.evaluate.EvaluateRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EvaluateService {
    @POST("app/")
    Call<ResultObject<EvaluateRes>> evaluate(@HeaderMap Map<String, String> headers, @Body EvaluateReq req);
}
