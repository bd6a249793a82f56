/*
 * Fetches the articles of one doctor. setDocId places the id on the request object made in
 * initRequest. doRequest posts it and passes the response's list, not its single obj, to the
 * callback.
 */
package com.app.net.article;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.article.ArticleReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.article.DocArticle;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleListRequest extends BaseApiTask {
    private ArticleReq request;

    public ArticleListRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ArticleReq();
        bindRequest(request);
    }

    /**
     * Must be called after initRequest, since the request object it writes into is created there.
     */
    public void setDocId(String docId){
        request.docId = docId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ArticleService.class).listArticles(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<ResultObject<DocArticle>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<DocArticle>> response) {
                return response.body().list;
            }
        });
    }
}
