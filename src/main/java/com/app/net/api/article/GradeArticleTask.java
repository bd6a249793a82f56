/*
 * Sends an article id and an isGrade flag through gradeArticle and returns the DocArticleVoResult
 * payload. The hooks return 15152 on success and 15153 on failure directly. setGradeParams both
 * fills the request and calls startRequest itself, so it must come after initRequest and needs
 * every value it sends.
 */
package com.app.net.api.article;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.account.AccountService;
import com.app.net.req.article.GradeArticleReq;
import com.app.net.res.ResultObject;
import com.app.net.res.article.DocArticleVoResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class GradeArticleTask extends BaseApiTask {

	public static final int CODE_GRADE_SUCCESS = 15152; //评论文章成功
	public static final int CODE_GRADE_FAILED = 15153;  //评论文章失败

	public GradeArticleTask(RequestListener callback) {
		super(callback);
	}

    GradeArticleReq request;

	@Override
	protected void initRequest() {
        // Each initRequest makes a new request, so values from setGradeParams apply only to the
        // request object current at that moment.
        request = new GradeArticleReq();
		setRequest(request);
	}
    /**
     * This must run after initRequest, and the request is already filled when startRequest is
     * called on the next line.
     */
    public void setGradeParams(String id,Boolean isGrade){
        request.id = id;
        request.isGrade = isGrade;
        startRequest();
    }

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).gradeArticle(getHeaders(), request).enqueue(
				new ResultCallback<ResultObject<DocArticleVoResult>>(this, request) {

					@Override
					public Object parseResponse(Response<ResultObject<DocArticleVoResult>> response) {
						// Returns the DocArticleVoResult in obj rather than the wrapper.
						return response.body().obj;
						
					}
					
					@Override
					public int getSuccessCode(int code) {
						// The incoming code is ignored and this constant is returned without
						// calling the base method.
						return CODE_GRADE_SUCCESS;
					}

					@Override
					public int getFailureCode(int code, String message) {
						return CODE_GRADE_FAILED;
					}

				});
	}

}
