/*
 * Fetches the latest message for each patient through ChatApi.lastChats. start sends with no key,
 * and the callback turns the answer into the bare list of FollowMessageVo under code 500, or
 * reports 501 on failure.
 */
package com.app.net.chat;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.chat.LastChatReq;
import com.app.net.res.ResultObject;
import com.app.net.res.chat.FollowMessageVo;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 每个患者的最后一条消息：成功500（列表），失败501
 */
public class LastChatTask extends BaseApiTask {
    private LastChatReq req;

    public LastChatTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new LastChatReq();
        bindRequest(req);
    }

    public void start() {
        request();
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ChatApi.class).lastChats(getHeaders(), req).enqueue(new ResultCallback<ResultObject<FollowMessageVo>>(this, req, key) {
            @Override
            public Object getResult(Response<ResultObject<FollowMessageVo>> response) {
                // Hands on only the list field, so the listener receives a list rather than the
                // ResultObject wrapper.
                return response.body().list;
            }

            @Override
            public int code(int code) {
                return 500;
            }

            @Override
            public int code(int code, String msg) {
                return 501;
            }
        });
    }
}
