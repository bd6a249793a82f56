/*
 * Disables one article and reports the outcome under this class's own result codes. initRequest
 * creates and binds the request object. disableArticle fills in its service name and id, so it
 * relies on initRequest having run first. doRequest posts that same object and hands the whole
 * response body back as the result.
 */
package com.app.net.article;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.article.ArticleEditReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleDisableRequest extends BaseApiTask {
    /**
     * Success is always reported as 700 and failure as 701, whatever code arrives, so a listener
     * can tell this request apart from others.
     */
    public static final int CODE_PRIMARY = 700;
    public static final int CODE_SECONDARY = CODE_PRIMARY+1;
    private ArticleEditReq request;

    public ArticleDisableRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ArticleEditReq();
        bindRequest(request);
    }

    public void disableArticle(String articleId) {
        request.service = "smarthos.user.doc.article.disable";
        request.id = articleId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ArticleService.class).disableArticle(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<BaseResult>(this, request) {
            @Override
            public Object getResult(Response<BaseResult> response) {
                return response.body();
            }

            @Override
            public int onSuccessCode(int code) {
                return super.onSuccessCode(CODE_PRIMARY);
            }

            @Override
            public int onFailureCode(int code, String tag) {
                return super.onFailureCode(CODE_SECONDARY, tag);
            }
        });
    }
}
