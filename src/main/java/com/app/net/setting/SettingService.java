/*
 * Retrofit interface for doctor settings. One call saves a setting and returns a plain BaseResult;
 * the other fetches the doctor's service state wrapped in a ResultObject. Both POST to app/ with
 * headers supplied by the caller.
 */
package com.app.net.setting;

import com.app.net.req.me.setting.SettingReq;
import com.app.net.req.me.setting.SettingStateReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.me.setting.SettingDocServe;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SettingService {

    @POST("app/")
    Call<BaseResult> saveSetting(@HeaderMap Map<String, String> header, @Body SettingReq request);

    @POST("app/")
    Call<ResultObject<SettingDocServe>> fetchSettingState(@HeaderMap Map<String, String> header, @Body SettingStateReq request);
}
