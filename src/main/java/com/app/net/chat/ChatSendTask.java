/*
 * Sends one follow-up message, to a single follow by followId or to several through followIdList,
 * via ChatApi.chatSend under a fixed service name. The recipients are set first. Then setMessage
 * fills the content and sends at once, with the sendId as the request key, so the listener can
 * match 103 or 104 to the message it sent.
 */
package com.app.net.chat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.chat.ChatSendReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 发送随访消息（单发 followId，群发 followIdList）。结果带回 sendId：成功103，失败104
 */
public class ChatSendTask extends BaseApiTask {
    private ChatSendReq req;

    public ChatSendTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ChatSendReq();
        req.service = "smarthos.follow.message.send";
        bindRequest(req);
    }

    public void setFollowId(String followId) {
        req.followId = followId;
    }

    public void setFollowIdList(List<String> followIdList) {
        req.followIdList = followIdList;
    }

    /**
     * 设置消息并发送
     */
    public void setMessage(String msgType, String msgContent, String sendId, String duration) {
        req.msgType = msgType;
        req.msgContent = msgContent;
        req.duration = duration;
        // Sends immediately, so the recipient setters must already have run; duration goes into
        // the body as given, null included.
        request(sendId);
    }

    @Override
    protected void doRequest(Retrofit retrofit, String sendId) {
        retrofit.create(ChatApi.class).chatSend(getHeaders(), req).enqueue(new ResultCallback<BaseResult>(this, req, sendId) {
            @Override
            public int code(int code) {
                return 103;
            }

            @Override
            public int code(int code, String msg) {
                return 104;
            }
        });
    }
}
