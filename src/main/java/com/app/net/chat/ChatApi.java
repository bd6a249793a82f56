/*
 * Declares the three follow-up chat calls as Retrofit methods that all POST to the same app/ path,
 * so only the request body tells them apart; each call sends the caller's header map as its
 * headers.
 */
package com.app.net.chat;

import com.app.net.req.chat.ChatListReq;
import com.app.net.req.chat.ChatSendReq;
import com.app.net.req.chat.LastChatReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.chat.ChatRes;
import com.app.net.res.chat.FollowMessageVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 随访聊天：消息记录、发送、最近消息
 */
public interface ChatApi {
    @POST("app/")
    Call<ChatRes> chatList(@HeaderMap Map<String, String> headers, @Body ChatListReq req);

    @POST("app/")
    Call<BaseResult> chatSend(@HeaderMap Map<String, String> headers, @Body ChatSendReq req);

    @POST("app/")
    Call<ResultObject<FollowMessageVo>> lastChats(@HeaderMap Map<String, String> headers, @Body LastChatReq req);
}
