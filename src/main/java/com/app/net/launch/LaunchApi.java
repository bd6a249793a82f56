/*
 * Retrofit declarations for the launch-page and upload calls. All four post to the same relative
 * path "app/", so they differ only in what the body or the parts carry, not in the URL. Each call
 * takes its own header map, which the tasks fill from getHeaders(). The three JSON calls send a
 * request object as the body, and the last sends a multipart form.
 */
package com.app.net.launch;

import com.app.net.req.other.loading.LaunchReq;
import com.app.net.req.other.loading.LaunchReq2;
import com.app.net.req.upload.Upload7NReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.loading.AttaRes;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.net.res.other.loading.LaunchRes;
import com.app.net.res.upload.Upload7NRes;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LaunchApi {

    /**
     * Used by LaunchTask; its LaunchReq2 body carries the screen width and height set in
     * buildRequest.
     */
    @POST("app/")
    Call<ResultObject<LaunchDetailsRes>> fetchLaunchDetails(
            @HeaderMap Map<String, String> headers, @Body LaunchReq2 launchReq);

    @POST("app/")
    Call<ResultObject<LaunchRes>> fetchLaunch(
            @HeaderMap Map<String, String> headers, @Body LaunchReq launchReq);

    /**
     * Used by Upload7NTask, which keeps the returned obj for an hour per request key.
     */
    @POST("app/")
    Call<ResultObject<Upload7NRes>> uploadUpload7N(
            @HeaderMap Map<String, String> headers, @Body Upload7NReq launchReq);


    /**
     * Each text field goes as its own named part built from a RequestBody; image has no part name,
     * so under Retrofit's rules it must be a MultipartBody.Part that carries its own name and file
     * name.
     */
    @Multipart
    @POST("app/")
    Call<ResultObject<AttaRes>> uploadAttachment(@HeaderMap Map<String, String> headers,
                                                 @Part("service") RequestBody service,
                                                 @Part("module") RequestBody module,
                                                 @Part("fileType") RequestBody fileType,
                                                 @Part("fileName") RequestBody fileName,
                                                 @Part("spid") RequestBody spid,
                                                 @Part("oper") RequestBody oper,
                                                 @Part("channel") RequestBody channel,
                                                 @Part("random") RequestBody random,
                                                 @Part("sign") RequestBody sign,
                                                 @Part MultipartBody.Part image);

}
