/*
 * Retrofit interface for patient calls: details, updates, search, patient groups and their
 * members, chat history and unread counts. All of them post to app/ with the caller's headers, so
 * the path never tells them apart, only the declared body type does. Each task obtains an
 * implementation through retrofit.create(PatApi.class) and picks one method. Methods declared as
 * Call<BaseResult> give the callback only the base result type. ResultObject methods wrap a typed
 * value that a task reads from either obj or list.
 */
package com.app.net.api.pat;

import com.app.net.req.BaseReq;
import com.app.net.req.pat.details.PatDetailsReq;
import com.app.net.req.pat.details.PatUpdateReq;
import com.app.net.req.pat.details.SearchPatReq;
import com.app.net.req.pat.group.AddGroupForPatReq;
import com.app.net.req.pat.group.AddMemberToGroupReq;
import com.app.net.req.pat.group.AddPatGroupReq;
import com.app.net.req.pat.group.DeleteMemberReq;
import com.app.net.req.pat.group.DeletePatGroupReq;
import com.app.net.req.pat.group.LastChatListReq;
import com.app.net.req.pat.group.MemberListReq;
import com.app.net.req.pat.group.PatChatUnReadReq;
import com.app.net.req.pat.group.PatGroupListReq;
import com.app.net.req.pat.group.PatGroupSortReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.net.res.pat.group.DocPatGroupVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Several methods share ResultObject<PatDetails> yet are read differently. For example,
 * PatDetailsTask takes obj from loadPatDetails as a single record, while PatSearchTask and
 * PatFollowListTask take list from searchPats and fetchPatBase. loadUnreadChatCount wraps an
 * Integer. addPatGroup and sortPatGroups return DocPatGroup, and loadPatGroups returns
 * DocPatGroupVo. fetchPatBase alone accepts a bare BaseReq, so the caller fills in its service
 * before posting.
 */
public interface PatApi {
    /**
     * 按请求的 service 获取患者信息
     */
    @POST("app/")
    Call<ResultObject<PatDetails>> fetchPatBase(@HeaderMap Map<String, String> headers, @Body BaseReq req);

    /**
     * 获取用户详细信息
     */
    @POST("app/")
    Call<ResultObject<PatDetails>> loadPatDetails(@HeaderMap Map<String, String> headers,
                                                  @Body PatDetailsReq req);

    /**
     * 更新用户信息
     */
    @POST("app/")
    Call<ResultObject<PatUpdateRes>> updatePatInfo(@HeaderMap Map<String, String> headers,
                                                   @Body PatUpdateReq req);

    /**
     * 查询用户列表
     */
    @POST("app/")
    Call<ResultObject<PatDetails>> searchPats(@HeaderMap Map<String, String> headers,
                                              @Body SearchPatReq req);

    /**
     * 患者添加到分组
     */
    @POST("app/")
    Call<BaseResult> addPatToGroup(@HeaderMap Map<String, String> header, @Body AddGroupForPatReq req);

    /**
     * 分组中添加成员
     */
    @POST("app/")
    Call<BaseResult> addMemberToGroup(@HeaderMap Map<String, String> headers,
                                      @Body AddMemberToGroupReq req);

    /**
     * 添加患者分组
     */
    @POST("app/")
    Call<ResultObject<DocPatGroup>> addPatGroup(@HeaderMap Map<String, String> headers,
                                                @Body AddPatGroupReq req);

    /**
     * 删除分组成员
     */
    @POST("app/")
    Call<BaseResult> deleteGroupMember(@HeaderMap Map<String, String> headers,
                                       @Body DeleteMemberReq req);

    /**
     * 删除患者分组
     */
    @POST("app/")
    Call<BaseResult> deletePatGroup(@HeaderMap Map<String, String> headers,
                                    @Body DeletePatGroupReq req);

    /**
     * 加载点聊历史记录
     */
    @POST("app/")
    Call<ResultObject<PatDetails>> loadLastChatList(@HeaderMap Map<String, String> headers,
                                                    @Body LastChatListReq req);

    /**
     * 获取群成员列表
     */
    @POST("app/")
    Call<ResultObject<PatDetails>> loadMemberList(@HeaderMap Map<String, String> headers,
                                                  @Body MemberListReq req);

    /**
     * 获取与患者的聊天总未读数
     */
    @POST("app/")
    Call<ResultObject<Integer>> loadUnreadChatCount(@HeaderMap Map<String, String> headers,
                                                    @Body PatChatUnReadReq req);

    /**
     * 查询患者患者分组
     */
    @POST("app/")
    Call<ResultObject<DocPatGroupVo>> loadPatGroups(@HeaderMap Map<String, String> headers,
                                                    @Body PatGroupListReq req);

    /**
     * 组调整
     */
    @POST("app/")
    Call<ResultObject<DocPatGroup>> sortPatGroups(@HeaderMap Map<String, String> headers,
                                                  @Body PatGroupSortReq req);
}
