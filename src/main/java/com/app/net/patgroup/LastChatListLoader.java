/*
 * Fetches the last chat message for each patient in group management through
 * PatApi.loadLastChatList. The class extends BaseListTask rather than BaseApiTask. execute hands
 * the whole response body to the listener with code 3201, or 3202 on failure.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseListTask;
import com.app.net.req.pat.group.LastChatListReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.chat.FollowMessageVo;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 组管理->最后一次聊天内容
 *
 */
public class LastChatListLoader extends BaseListTask {
    LastChatListReq request;
    public final static int SUCCESS_CODE = 3201, FAILURE_CODE = 3202;
    public LastChatListLoader(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
            // A fresh LastChatListReq is built on every ensureRequest call, so nothing set on an
            // earlier request carries over.
            request = new LastChatListReq();
        setRequest(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.loadLastChatList(getHeaders(), request)
                .enqueue((retrofit2.Callback<ResultObject<PatDetails>>) (retrofit2.Callback) new com.app.net.base.ResultCallback<ResultObject<FollowMessageVo>>(this, request) {
                    @Override
                    public Object parseResult(Response<ResultObject<FollowMessageVo>> response) {
                        // Returns the full ResultObject rather than its list or obj, unlike
                        // MemberListLoader.
                        return response.body();
                    }

                    @Override
                    public int onSuccess(int code) {
                        return SUCCESS_CODE;
                    }

                    @Override
                    public int onFailed(int code, String msg) {
                        return FAILURE_CODE;
                    }
                });
    }
}
