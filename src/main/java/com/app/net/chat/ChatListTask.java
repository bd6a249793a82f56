/*
 * Loads a follow-up conversation one page at a time through ChatApi.chatList. It reports 100 with
 * the whole ChatRes on success and 101 on failure. The paging state lives in BaseListTask: each
 * answer hands its page to setPage, which hasNextPage, and so isLastPage, then read.
 */
package com.app.net.chat;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.chat.ChatListReq;
import com.app.net.res.chat.ChatRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 随访消息记录（分页）：成功100，失败101
 */
public class ChatListTask extends BaseListTask {
    private ChatListReq req;

    public ChatListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ChatListReq();
        bindRequest(req);
    }

    /**
     * Dereferences req, so it can only run after initRequest has created it.
     */
    public void setFollowId(String followId) {
        req.followId = followId;
    }

    public void doRequest() {
        request();
    }

    public boolean isLastPage() {
        return !hasNextPage();
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ChatApi.class).chatList(getHeaders(), req).enqueue(new ResultCallback<ChatRes>(this, req, key) {
            @Override
            public Object getResult(Response<ChatRes> response) {
                ChatRes res = response.body();
                // Records the paging before returning, so isLastPage already reflects this answer
                // when the listener gets it.
                setPage(res.page);
                return res;
            }

            @Override
            public int code(int code) {
                return 100;
            }

            @Override
            public int code(int code, String msg) {
                return 101;
            }
        });
    }
}
