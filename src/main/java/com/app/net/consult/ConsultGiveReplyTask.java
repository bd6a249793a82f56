/*
 * Grants a consult more patient replies by posting consultId and a count to ConsultApi.giveReply.
 * The answer carries no data, only the outcome code: 54454 through code(int) or 98772 through
 * code(int, String).
 */
package com.app.net.consult;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultGiveRelpyReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Retrofit;

/**
 * Gives the patient extra replies: 54454 given / 98772 failed.
 */
public class ConsultGiveReplyTask extends BaseApiTask {

    private ConsultGiveRelpyReq req;

    public ConsultGiveReplyTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultGiveRelpyReq();
        bindRequest(req);
    }

    /**
     * Only fills the body; number goes in unchanged, zero or negative included.
     */
    public void setGiveReply(String consultId, int number) {
        req.consultId = consultId;
        req.giveReplyNumber = number;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).giveReply(getHeaders(), req).enqueue(
                new ResultCallback<BaseResult>(this, req, key) {
                    @Override
                    public int code(int code) {
                        return 54454;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 98772;
                    }
                });
    }
}
