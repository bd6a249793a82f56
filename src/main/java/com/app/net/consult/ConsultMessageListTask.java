/*
 * Pages through the replies of one consult via ConsultApi.replyList, using a ConsultDetailsReq
 * with the reply-list service. The consult id is set once and the base list task supplies the page
 * number. Each answer updates the paging state before its list is passed on, and isComplete then
 * reads that state.
 */
package com.app.net.consult;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultReplyRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A consult's replies, page by page (newest page first): 705 List&lt;ConsultReplyRes&gt; / 706.
 */
public class ConsultMessageListTask extends BaseListTask {

    private ConsultDetailsReq req;

    public ConsultMessageListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultDetailsReq();
        req.service = "smarthos.consult.reply.list";
        bindRequest(req);
    }

    /**
     * Dereferences req, so initRequest must have run first.
     */
    public void setConsultId(String consultId) {
        req.consultId = consultId;
    }

    /** The page came back complete (full): an older page follows. */
    public boolean isComplete() {
        return hasNextPage();
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).replyList(getHeaders(), req).enqueue(
                new ResultCallback<ResultObject<ConsultReplyRes>>(this, req, key) {
                    @Override
                    public Object getResult(Response<ResultObject<ConsultReplyRes>> response) {
                        // Must come before the return, so isComplete reflects this page when the
                        // listener calls it.
                        setPage(response.body().page);
                        return response.body().list;
                    }

                    @Override
                    public int code(int code) {
                        return 705;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 706;
                    }
                });
    }
}
