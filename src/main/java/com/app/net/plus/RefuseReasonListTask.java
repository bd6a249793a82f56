/*
 * Fetches a list of PlusRefuseReason entries. initRequest creates a PlusRefuseReasonReq with no
 * setters, and execute posts it through PlusApi.refuseReasonList with the task's headers. The
 * callback hands back the list field of the ResultObject. Every call sends an identical body.
 */
package com.app.net.plus;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.plus.PlusRefuseReasonReq;
import com.app.net.res.ResultObject;
import com.app.net.res.plus.PlusRefuseReason;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RefuseReasonListTask extends BaseApiTask {
    /**
     * code() returns this constant in place of its argument, so these results are always tagged
     * 54543.
     */
    public static final int requestCode = 54543;
    public RefuseReasonListTask(RequestListener listener) {
        super(listener);
    }
    @Override
    protected void initRequest() {
        // Nothing is set on this request here or elsewhere in the class, so it is sent with its
        // defaults.
        this.req = new PlusRefuseReasonReq();
    }
    @Override
    protected void execute(Retrofit retrofit, String extra) {

        retrofit.create(PlusApi.class).refuseReasonList(headers(), (PlusRefuseReasonReq) this.req).enqueue(
                new ResultCallback<ResultObject<PlusRefuseReason>>(this, req) {
                    @Override
                    public Object parse(
                            Response<ResultObject<PlusRefuseReason>> response) {
                        // Returns list, not obj, since several reasons come back.
                        return response.body().list;
                    }

                    @Override
                    public int code(int requestCode) {
                        return RefuseReasonListTask.requestCode;
                    }
                });

    }
}
