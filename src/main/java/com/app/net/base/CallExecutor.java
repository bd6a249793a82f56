package com.app.net.base;

import com.app.net.req.BaseReq;

import retrofit2.Call;

/**
 * A ResultCallback that holds its call and sends it on request().
 */
public class CallExecutor<T> extends ResultCallback<T> {

    private final Call<T> call;

    public CallExecutor(BaseApiTask task, Call<T> call, BaseReq req) {
        super(task, req);
        this.call = call;
    }

    public void request() {
        call.enqueue(this);
    }
}
