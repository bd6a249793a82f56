/*
 * Declares the three article calls as Retrofit POSTs to the same "app/" path, each with
 * caller-supplied headers. The request bodies, not the URL, tell the calls apart.
 */
package com.app.net.article;

import com.app.net.req.me.article.ArticleEditReq;
import com.app.net.req.me.article.ArticleReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.me.article.DocArticle;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ArticleService {
    @POST("app/")
    Call<ResultObject<DocArticle>> editArticle(@HeaderMap Map<String, String> headers, @Body ArticleEditReq req);

    @POST("app/")
    Call<ResultObject<DocArticle>> listArticles(@HeaderMap Map<String, String> headers, @Body ArticleReq req);

    /**
     * Unlike the other two calls, this one answers with a plain BaseResult rather than a
     * ResultObject.
     */
    @POST("app/")
    Call<BaseResult> disableArticle(@HeaderMap Map<String, String> headers, @Body ArticleEditReq req);
}
