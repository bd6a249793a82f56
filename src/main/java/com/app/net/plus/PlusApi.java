package com.app.net.plus;

import com.app.net.req.plus.PlusAgreeReq;
import com.app.net.req.plus.PlusAgreeTimeReq;
import com.app.net.req.plus.PlusDetailReq;
import com.app.net.req.plus.PlusListReq;
import com.app.net.req.plus.PlusRefuseReasonReq;
import com.app.net.req.plus.PlusRefuseReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AgreeTime;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.net.res.plus.PlusRefuseReason;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 预约申请接口
 */
public interface PlusApi {


    /**
     * 预约申请列表
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 预约申请列表
     */
    @POST("app/")
    Call<ResultObject<AppointmentOutpatientDTO>> appointmentList(@HeaderMap Map<String, String> headers, @Body PlusListReq req);


    /**
     * 查询预约详情
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 预约详情
     */
    @POST("app/")
    Call<ResultObject<AppointmentOutpatientDTO>> appointmentDetail(@HeaderMap Map<String, String> headers, @Body PlusDetailReq req);


    /**
     * 拒绝预约申请
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 预约信息
     */
    @POST("app/")
    Call<ResultObject<AppointmentOutpatientDTO>> refuseAppointment(@HeaderMap Map<String, String> headers, @Body PlusRefuseReq req);

    /**
     * 获取当前医生有号日期
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 有号日期列表
     */
    @POST("app/")
    Call<ResultObject<AgreeTime>> agreeTime(@HeaderMap Map<String, String> headers, @Body PlusAgreeTimeReq req);


    /**
     * 同意预约申请
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 预约信息
     */
    @POST("app/")
    Call<ResultObject<AppointmentOutpatientDTO>> agreeAppointment(@HeaderMap Map<String, String> headers, @Body PlusAgreeReq req);

    /**
     * 获取拒绝列表
     *
     * @param headers 请求头
     * @param req     请求参数
     * @return 拒绝列表
     */
    @POST("app/")
    Call<ResultObject<PlusRefuseReason>> refuseReasonList(@HeaderMap Map<String, String> headers, @Body PlusRefuseReasonReq req);
}
