/*
 * Deletes the article whose id is given to setDeleteId through deleteArticle. Parsing is left to
 * the base ResultCallback. The outcome is reported as 10005 or 10006, which the hooks return
 * directly whatever code and message they receive.
 */
package com.app.net.api.article;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.account.AccountService;
import com.app.net.req.article.DeteleArticleReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DeleteArticleTask extends BaseApiTask {

	public static final int CODE_DELETE_SUCCESS = 10005; //删除文章接口成功
	public static final int CODE_DELETE_FAILED = 10006;  //删除文章接口失败


	public DeleteArticleTask(RequestListener callback) {
		super(callback);
	}

    DeteleArticleReq request;

	@Override
	protected void initRequest() {
        // A fresh request is made on each initRequest, so an id set before that call is discarded.
        request = new DeteleArticleReq();
		setRequest(request);
	}
    /**
     * This writes into the current request, so it must follow initRequest.
     */
    public void setDeleteId(String id){
        request.id = id;
    }

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).deleteArticle(getHeaders(), request).enqueue(
				new ResultCallback<BaseResult>(this, request) {

					@Override
					public Object parseResponse(Response<BaseResult> response) {
                       return super.parseResponse(response);
					}

					@Override
					public int getSuccessCode(int code) {
						// The base getSuccessCode is never consulted; this constant is returned
						// as-is.
						return CODE_DELETE_SUCCESS;
					}

					@Override
					public int getFailureCode(int code, String message) {
						return CODE_DELETE_FAILED;
					}

				});
	}

}
