/*
 * Loads one appointment by id. initRequest creates a PlusDetailReq, setId stores the id on it, and
 * execute posts it through PlusApi.appointmentDetail. The callback returns the single obj from the
 * ResultObject. Call setId before execute; otherwise the request goes out with whatever id the new
 * PlusDetailReq holds.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusDetailReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 查询预约详情
 */
public class AppointmentDetailTask extends BaseApiTask {

    /**
     * code() returns this constant in place of its argument, tagging every result of this task
     * with it.
     */
    public static final int requestCode = 0xE061;

    public AppointmentDetailTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        this.req = new PlusDetailReq();
    }

    /**
     * Writes straight into the shared req, so the last id set before execute is the one sent.
     */
    public void setId(String id) {
        ((PlusDetailReq) this.req).id = id;
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(PlusApi.class).appointmentDetail(headers(), (PlusDetailReq) this.req)
                .enqueue(new ResultCallback<ResultObject<AppointmentOutpatientDTO>>(this, req) {
                    @Override
                    public Object parse(Response<ResultObject<AppointmentOutpatientDTO>> response) {
                        // Takes obj, not list, because one appointment is expected.
                        return response.body().obj;
                    }

                    @Override
                    public int code(int requestCode) {
                        return AppointmentDetailTask.requestCode;
                    }
                });
    }
}
