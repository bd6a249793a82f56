/*
 * Loads one article by id through docArticleDetail and returns its DocArticleVo payload. The hooks
 * return 2210 on success and 2211 on failure directly, without consulting the base implementation.
 */
package com.app.net.api.article;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.account.AccountService;
import com.app.net.req.article.DocArticleDetailReq;
import com.app.net.res.ResultObject;
import com.app.net.res.article.DocArticleVo;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocArticleDetailTask extends BaseApiTask {

	public static final int CODE_DETAIL_SUCCESS = 2210; //获取文章详情成功
	public static final int CODE_DETAIL_FAILED = 2211;  //获取文章详情失败

	public DocArticleDetailTask(RequestListener callback) {
		super(callback);
	}

    DocArticleDetailReq request;

	@Override
	protected void initRequest() {
        // Each initRequest replaces the request, so the id has to be set again after it.
        request = new DocArticleDetailReq();
		setRequest(request);
	}
    /**
     * This writes into the request created by initRequest, so calling it earlier fails on a null
     * request.
     */
    public void setDetailId(String id,Boolean isPublish){
        request.id = id;
    }

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).docArticleDetail(getHeaders(), request).enqueue(
				new ResultCallback<ResultObject<DocArticleVo>>(this, request) {

					@Override
					public Object parseResponse(Response<ResultObject<DocArticleVo>> response) {
						// Returns the single article in obj rather than the wrapper.
						return response.body().obj;
					}

					@Override
					public int getSuccessCode(int code) {
						return CODE_DETAIL_SUCCESS;
					}

					@Override
					public int getFailureCode(int code, String message) {
						return CODE_DETAIL_FAILED;
					}

				});
	}

}
