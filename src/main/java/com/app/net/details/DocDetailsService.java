/*
 * Declares the Retrofit POST to "app/" that sends a doctor's updated profile fields with the given
 * headers and reads back a plain BaseResult.
 */
package com.app.net.details;

import com.app.net.req.me.details.DocUpdateReq;
import com.app.net.res.BaseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DocDetailsService {
    @POST("app/")
    Call<BaseResult> updateDoc(@HeaderMap Map<String, String> headers, @Body DocUpdateReq req);
}
