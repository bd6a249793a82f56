/*
 * Posts a doctor's reply to a consult through ConsultApi.reply. The body starts with the doctor
 * reply service; setServiceByType switches it to the department service for platform consults.
 * setReplyContent fills the rest, and the key given to the request comes back as the message's
 * sendId in the result.
 */
package com.app.net.consult;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultReplyReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Retrofit;

/**
 * A reply to a consult; the tag (the message's sendId) comes back: 703 sent / 704 failed.
 */
public class ConsultReplyTask extends BaseApiTask {

    private ConsultReplyReq req;

    public ConsultReplyTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultReplyReq();
        req.service = "smarthos.consult.reply.doc.add";
        bindRequest(req);
    }

    /** A department consult is answered through the department service. */
    public void setServiceByType(String consultType) {
        // "PLATFORMPIC" selects dept.add, while "ONE2ONEPIC", any other value or null selects
        // doc.add. It must run before the request is made, or the body keeps whichever service was
        // last set.
        req.service = "PLATFORMPIC".equals(consultType) ? "smarthos.consult.reply.dept.add"
                : "smarthos.consult.reply.doc.add";
    }

    public void setReplyContent(String consultId, String content, String contentType, String duration) {
        req.consultId = consultId;
        req.replyContent = content;
        req.replyContentType = contentType;
        req.duration = duration;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).reply(getHeaders(), req).enqueue(
                new ResultCallback<BaseResult>(this, req, key) {
                    @Override
                    public int code(int code) {
                        return 703;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 704;
                    }
                });
    }
}
