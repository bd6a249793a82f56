/*
 * Fetches a list of AgreeTime entries. initRequest creates an empty PlusAgreeTimeReq, and execute
 * posts it through PlusApi.agreeTime with the task's headers. The callback returns only the list
 * field of the ResultObject, not the wrapper. The request has no setters, so every call sends the
 * same body.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusAgreeTimeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.AgreeTime;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AgreeTimeListTask extends BaseApiTask {

    /**
     * code() returns this constant in place of the value it receives, so this task's results are
     * always reported under 0xBE66.
     */
    public static final int requestCode = 0xBE66;

    public AgreeTimeListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        this.req = new PlusAgreeTimeReq();
    }

    @Override
    protected void execute(Retrofit retrofit, String extra) {
        retrofit.create(PlusApi.class).agreeTime(
                headers(), (PlusAgreeTimeReq) this.req).enqueue(new ResultCallback<ResultObject<AgreeTime>>(this, req) {
            @Override
            public Object parse(
                    Response<ResultObject<AgreeTime>> response) {
                return response.body().list;
            }

            @Override
            public int code(int requestCode) {
                return AgreeTimeListTask.requestCode;
            }
        });
    }
}
