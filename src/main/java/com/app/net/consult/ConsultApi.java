package com.app.net.consult;

import com.app.net.req.BaseReq;
import com.app.net.req.consult.ConsultDetailsReq;
import com.app.net.req.consult.ConsultGiveRelpyReq;
import com.app.net.req.consult.ConsultReplyReq;
import com.app.net.req.consult.ConsultsReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.consult1.ConsultsUnreadRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 图文咨询接口
 */
public interface ConsultApi {

    /** 咨询列表 */
    @POST("app/")
    Call<ResultObject<ConsultsRes>> consultList(@HeaderMap Map<String, String> headers, @Body ConsultsReq req);

    /** 咨询详情，以及接诊、抢单、退单、结束、精选、修改疾病名称等操作（都回咨询） */
    @POST("app/")
    Call<ResultObject<ConsultsRes>> consult(@HeaderMap Map<String, String> headers, @Body ConsultDetailsReq req);

    /** 回复记录 */
    @POST("app/")
    Call<ResultObject<ConsultReplyRes>> replyList(@HeaderMap Map<String, String> headers, @Body ConsultDetailsReq req);

    /** 回复 */
    @POST("app/")
    Call<BaseResult> reply(@HeaderMap Map<String, String> headers, @Body ConsultReplyReq req);

    /** 赠送回复名额 */
    @POST("app/")
    Call<BaseResult> giveReply(@HeaderMap Map<String, String> headers, @Body ConsultGiveRelpyReq req);

    /** 未读数 */
    @POST("app/")
    Call<ResultObject<ConsultsUnreadRes>> unreadCount(@HeaderMap Map<String, String> headers, @Body BaseReq req);
}
