/*
 * Loads a page of evaluations for one commentee as a BaseListTask. setCommenteeId fills the
 * request object made in initRequest. On response, getResult records the page from the body on
 * this task and stores the doctor's score as extra when the body carries userDoc. It then returns
 * the list.
 */
package com.app.net.evaluate;

import com.app.net.base.BaseListTask;
import com.app.net.req.me.evaluate.EvaluateReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.evaluate.EvaluateRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class EvaluateRequest extends BaseListTask {
    private EvaluateReq request;

    public EvaluateRequest(final RequestListener callBack) {
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new EvaluateReq();
        bindRequest(request);
    }

    public void setCommenteeId(String commenteeId){
        request.commenteeId = commenteeId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(EvaluateService.class).evaluate(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<ResultObject<EvaluateRes>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<EvaluateRes>> response) {
                ResultObject<EvaluateRes> object = response.body();
                // Qualified with EvaluateRequest.this because the code runs inside the anonymous
                // callback, so setPage is called on the outer task, not on the callback.
                EvaluateRequest.this.setPage(object.page);
                // the doctor's score is passed on to the callback alongside the list
                if(object.userDoc != null){
                    setExtra(object.userDoc.docScoure);
                }
                return object.list;
            }
        });
    }
}
