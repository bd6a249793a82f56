/*
 * Runs one doctor action on a consult (grab, accept, complete, refuse, praise, choice set or
 * cancelled, illness renamed), all through ConsultApi.consult with the same body type. Only the
 * service name and two optional fields differ between the actions. Each public method just
 * prepares the body through set and sends nothing itself. Because one task serves every action,
 * set clears the previous action's fields before the caller adds its own.
 */
package com.app.net.consult;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultsRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The doctor's actions on a consult; each answers the consult and the tag: 600 ConsultsRes / 601.
 */
public class ConsultActionTask extends BaseApiTask {

    private ConsultDetailsReq req;

    public ConsultActionTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultDetailsReq();
        bindRequest(req);
    }

    /**
     * Example: after modifyIllness("c1", "flu"), a later acceptConsult("c2") sends consultId c2
     * with illnessName null, not flu.
     */
    private void set(String service, String consultId) {
        req.service = service;
        req.consultId = consultId;
        req.illnessName = null;
        req.disagreeReason = null;
    }

    /** 科室接诊 */
    public void grabConsult(String consultId) {
        set("smarthos.consult.info.dept.grab", consultId);
    }

    /** 接诊 */
    public void acceptConsult(String consultId) {
        set("smarthos.consult.info.doc.accept", consultId);
    }

    /** 结束咨询 */
    public void completeConsult(String consultId) {
        set("smarthos.consult.info.doc.complete", consultId);
    }

    /** 不再设为精选 */
    public void cancelChoice(String consultId) {
        set("smarthos.consult.info.choice.cancel", consultId);
    }

    /** 点赞 */
    public void praiseConsult(String consultId) {
        set("smarthos.consult.info.praise", consultId);
    }

    /** 退单 */
    public void cancelPic(String consultId, String reason) {
        set("smarthos.consult.info.doc.refuse", consultId);
        // Comes after set because set clears disagreeReason; in the other order the reason would
        // be lost.
        req.disagreeReason = reason;
    }

    /** 修改疾病名称 */
    public void modifyIllness(String consultId, String illnessName) {
        set("smarthos.consult.info.illness.modify", consultId);
        req.illnessName = illnessName;
    }

    /** 设为精选 */
    public void setChoice(String consultId, String illnessName) {
        set("smarthos.consult.info.choice.set", consultId);
        // setChoice sends an illness name just as modifyIllness does; only the service differs.
        req.illnessName = illnessName;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).consult(getHeaders(), req).enqueue(
                new ResultCallback<ResultObject<ConsultsRes>>(this, req, key) {
                    @Override
                    public Object getResult(Response<ResultObject<ConsultsRes>> response) {
                        // Every action answers with the consult itself, handed on as obj under
                        // code 600.
                        return response.body().obj;
                    }

                    @Override
                    public int code(int code) {
                        return 600;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 601;
                    }
                });
    }
}
