/*
 * Sends an agree decision for one appointment. initRequest creates a PlusAgreeReq, setAgreeParams
 * fills it, and execute posts it through PlusApi.agreeAppointment. The callback returns the single
 * obj of the ResultObject. setAgreeParams writes into the req that initRequest created, so it has
 * to run after that and before execute, or the body goes out without its values.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusAgreeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 同意预约
 */
public class AppointmentAgreeTask extends BaseApiTask {

    /**
     * code() returns this constant in place of its argument, so results of this task always carry
     * 85312.
     */
    public static final int requestCode = 85312;

    public AppointmentAgreeTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        this.req = new PlusAgreeReq();
    }

    /**
     * Casts req to PlusAgreeReq and copies all four values onto it unchecked, so null or empty
     * strings are stored as given; a second call overwrites the first.
     */
    public void setAgreeParams(String ampm, String arrangeTime, String id, String remark) {
        PlusAgreeReq agreeReq = (PlusAgreeReq) this.req;
        agreeReq.ampm = ampm;
        agreeReq.arrangeTime = arrangeTime;
        agreeReq.id = id;
        agreeReq.remark = remark;
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(PlusApi.class).agreeAppointment(
                headers(), (PlusAgreeReq) this.req).enqueue(new ResultCallback<ResultObject<AppointmentOutpatientDTO>>(this, req) {
            @Override
            public Object parse(Response<ResultObject<AppointmentOutpatientDTO>> response) {
                // Returns obj rather than list because this call answers with a single
                // AppointmentOutpatientDTO.
                return response.body().obj;
            }

            @Override
            public int code(int requestCode) {
                return AppointmentAgreeTask.requestCode;
            }
        });
    }
}
