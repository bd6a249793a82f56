/*
 * Retrofit interface for miscellaneous calls: home info, the system dictionary and the booking
 * verification code. Every method posts to the same relative path app/ with the caller's headers,
 * so the calls differ only in the body type sent and the result type parsed. Retrofit builds the
 * implementation through create(MiscApi.class), as CodeRegisterTask does.
 */
package com.app.net.api.misc;

import com.app.net.req.BaseReq;
import com.app.net.req.other.DictionaryReq;
import com.app.net.req.other.code.CodeRegisterReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.SysDictionary;
import com.app.net.res.other.code.CodeRegisterResult;
import com.app.net.res.other.main.MainRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface MiscApi {

    /**
     * Has no request type of its own and takes a plain BaseReq, like PatApi.fetchPatBase.
     */
    @POST("app/")
    Call<ResultObject<MainRes>> loadMainInfo(@HeaderMap Map<String, String> headers,
                                             @Body BaseReq req);

    /**
     * 获取系统字典
     */
    @POST("app/")
    Call<ResultObject<SysDictionary>> loadDictionary(@HeaderMap Map<String, String> headers,
                                                     @Body DictionaryReq req);

    /**
     * 生成预约验证码
     */
    @POST("app/")
    Call<ResultObject<CodeRegisterResult>> generateCaptcha(@HeaderMap Map<String, String> headers,
                                                          @Body CodeRegisterReq req);

}
