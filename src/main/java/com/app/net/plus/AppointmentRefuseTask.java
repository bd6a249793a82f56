/*
 * Refuses one appointment. initRequest creates a PlusRefuseReq, setRefuseParams sets its id and
 * reason, and execute posts it through PlusApi.refuseAppointment. The callback returns the single
 * AppointmentOutpatientDTO found in obj. setRefuseParams must come after initRequest has set req
 * and before execute, so that the posted body carries the id and reason.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusRefuseReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 拒绝预约
 */
public class AppointmentRefuseTask extends BaseApiTask {

    /**
     * code() returns this constant in place of its argument, so refusal results always report
     * 47871.
     */
    public static final int requestCode = 47871;

    public AppointmentRefuseTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        this.req = new PlusRefuseReq();
    }

    /**
     * Casts req and assigns both values without checks; a null reason is stored as null, and
     * calling it again replaces both fields.
     */
    public void setRefuseParams(String id, String refuseReason) {
        PlusRefuseReq refusereq = (PlusRefuseReq) this.req;
        refusereq.id = id;
        refusereq.refuseReason = refuseReason;
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(PlusApi.class).refuseAppointment(
                headers(), (PlusRefuseReq) this.req).enqueue(new ResultCallback<ResultObject<AppointmentOutpatientDTO>>(this, req) {
            @Override
            public Object parse(
                    Response<ResultObject<AppointmentOutpatientDTO>> response) {
                // Only obj is read, matching the one appointment the refusal returns.
                return response.body().obj;
            }

            @Override
            public int code(int requestCode) {
                return AppointmentRefuseTask.requestCode;
            }
        });
    }
}
