/*
 * Retrofit interface for reading a system parameter as a string. fetchSystemParam posts a
 * SystemReq with caller-supplied headers and expects a ResultObject wrapping a String. It uses the
 * same "app/" path as PlusApi, so only the body tells the calls apart.
 */
package com.app.net.system;

import com.app.net.req.system.SystemReq;
import com.app.net.res.ResultObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 系统配置参数
 */
public interface SystemApi {
    @POST("app/")
    Call<ResultObject<String>> fetchSystemParam(@HeaderMap Map<String, String> headers,
                                                @Body SystemReq req);
}
