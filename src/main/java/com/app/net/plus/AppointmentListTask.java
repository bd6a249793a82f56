/*
 * Loads a list of appointments, optionally narrowed by numStatus. initRequest creates a
 * PlusListReq, setNumStatus fills its one field, and execute posts it through
 * PlusApi.appointmentList. The callback returns the list field, not obj. Although the response
 * type matches AppointmentDetailTask, reading list here gives many AppointmentOutpatientDTO
 * entries instead of one.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusListReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 预约申请列表
 */
public class AppointmentListTask extends BaseApiTask {

    /**
     * code() returns this constant in place of its argument, so listeners can tell these results
     * apart.
     */
    public static final int requestCode = 45641;

    public AppointmentListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        this.req = new PlusListReq();
    }

    /**
     * Stores the value on the request unchanged; if it is never called, numStatus stays at the
     * PlusListReq default.
     */
    public void setNumStatus(String numStatus) {
        ((PlusListReq) this.req).numStatus = numStatus;
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(PlusApi.class).appointmentList(headers(), (PlusListReq) this.req)
                .enqueue(new ResultCallback<ResultObject<AppointmentOutpatientDTO>>(this, req) {
                    @Override
                    public Object parse(
                            Response<ResultObject<AppointmentOutpatientDTO>> response) {
                        // Returns the list of the ResultObject; obj is not read here.
                        return response.body().list;
                    }

                    @Override
                    public int code(int requestCode) {
                        return AppointmentListTask.requestCode;
                    }
                });
    }
}
