/*
 * Retrofit interface with one call, which posts a device push identifier to app/ with the caller's
 * headers and parses the reply as a plain BaseResult.
 */
package com.app.net.api.push;

import com.app.net.req.other.push.PushIdReq;
import com.app.net.res.BaseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PushApi {
    /**
     * 推送ID注册
     */
    @POST("app/")
    Call<BaseResult> registerPushId(final @HeaderMap Map<String, String> headers, @Body PushIdReq request);
}
