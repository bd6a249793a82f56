/*
 * Creates or modifies an article through addArticle and returns the DocArticleVo payload. Its code
 * hooks return 77810 on success and 74574 on failure directly, without calling the base methods.
 * saveArticle chooses the operation from the id and fixes articleType to "APP". setArticleDetails
 * fills the content fields but leaves service and id as they were. The request survives repeated
 * initRequest calls, so values from an earlier call stay in it until overwritten.
 */
package com.app.net.api.article;

import android.text.TextUtils;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.account.AccountService;
import com.app.net.req.article.AddArticleReq;
import com.app.net.res.ResultObject;
import com.app.net.res.article.DocArticleContentApp;
import com.app.net.res.article.DocArticleVo;
import com.frame.net.listener.RequestListener;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AddArticleTask extends BaseApiTask {

	/**
	 * These are returned as-is by the hooks below, unlike the account tasks, which route their
	 * codes through the base methods.
	 */
	public static final int CODE_ADD_SUCCESS = 77810; //文章添加成功
	public static final int CODE_ADD_FAILED = 74574;  //文章添加失败

	public AddArticleTask(RequestListener callback) {
		super(callback);
	}

    AddArticleReq request;

	@Override
	protected void initRequest() {
	    // An existing request is kept, so a request already filled by saveArticle before
	    // initRequest is not lost.
	    if(request==null){
            request = new AddArticleReq();
        }
		setRequest(request);
	}

	/**
	 * This also sets content, which saveArticle does not, and leaves service and id untouched, so
	 * any service set by an earlier saveArticle stays in effect.
	 */
	public void setArticleDetails(String articleType, String title, String content, List<DocArticleContentApp> contentApps,Boolean isPublish) {
        request.articleType = articleType;
        request.title = title;
        request.content = content;
        request.contentApps = contentApps;
        request.isPublish = isPublish;
	}
    /**
     * This creates the request itself when needed, so it can run before initRequest. For example,
     * id null or "" sets the add service and stores that empty id, while id "42" sets the modify
     * service and stores "42".
     */
    public void saveArticle(String id,String title, List<DocArticleContentApp> contentApps,boolean isPublish){
            if (request == null) {
                request = new AddArticleReq();
            }
            // The two checks are exact opposites, so each call sets exactly one of the two
            // services.
            if (TextUtils.isEmpty(id)) {
                request.service = "smarthos.article.add";
            }
            if (!TextUtils.isEmpty(id)) {
                request.service = "smarthos.article.modify.v2";
            }
            request.articleType = "APP";
            request.title = title;
            request.contentApps = contentApps;
            request.isPublish = isPublish;
            request.id = id;
            }

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).addArticle(getHeaders(), request).enqueue(
				new ResultCallback<ResultObject<DocArticleVo>>(this, request) {

					@Override
					public Object parseResponse(Response<ResultObject<DocArticleVo>> response) {
						ResultObject<DocArticleVo> body = response.body();
						// Only obj is returned; the wrapper's other fields are dropped.
						return body.obj;
					}


					@Override
					public int getSuccessCode(int code) {
						return CODE_ADD_SUCCESS;
					}

					@Override
					public int getFailureCode(int code, String message) {
						return CODE_ADD_FAILED;
					}

				});
	}

}
