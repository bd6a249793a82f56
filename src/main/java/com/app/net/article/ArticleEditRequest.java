/*
 * Loads, creates, updates or grades one article through a single request object, and each setter
 * turns it into a different service call. initRequest must have run before any setter, since the
 * setters write into the object it creates. Only the fields a setter touches change, so values
 * left by an earlier setter on the same instance are sent again. doRequest posts the object and
 * returns the article held in the response's obj.
 */
package com.app.net.article;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.article.ArticleEditReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.article.DocArticle;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleEditRequest extends BaseApiTask {
    private ArticleEditReq request;

    public ArticleEditRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ArticleEditReq();
        bindRequest(request);
    }

    public void loadArticle(String articleId) {
        request.service = "smarthos.user.doc.article.get";
        request.id = articleId;
    }

    public void insertArticle(String articleTitle, String articleContent) {
        request.service = "smarthos.user.doc.article.insert";
        request.title = articleTitle;
        request.content = articleContent;
    }

    public void updateArticle(String articleId, String articleTitle, String articleContent) {
        request.service = "smarthos.user.doc.article.update";
        request.id = articleId;
        request.title = articleTitle;
        request.content = articleContent;
    }

    public void setArticleGrade(String articleId, boolean isGrade) {
        request.service = "smarthos.user.doc.article.grade";
        request.id = articleId;
        request.isGrade = isGrade;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        // The tag from doRequest is passed on to the callback here, unlike the disable and list
        // requests, which pass only the task and the request.
        retrofit.create(ArticleService.class).editArticle(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<ResultObject<DocArticle>>(this, request, tag) {
            @Override
            public Object getResult(Response<ResultObject<DocArticle>> response) {
                return response.body().obj;
            }
        });
    }
}
