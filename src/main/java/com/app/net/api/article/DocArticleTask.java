/*
 * Fetches a paged article list through docArticle as a BaseListTask. While parsing, it copies the
 * body's page value into the task with setPage and then returns body.list as the result. The hooks
 * return 2010 on success and 2011 on failure directly. setPublish must follow initRequest, which
 * replaces the request.
 */
package com.app.net.api.article;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.account.AccountService;
import com.app.net.req.article.DocArticleReq;
import com.app.net.res.ResultObject;
import com.app.net.res.article.DocArticleVo;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocArticleTask extends BaseListTask {

	public static final int CODE_LIST_SUCCESS = 2010; //获取文章列表成功
	public static final int CODE_LIST_FAILED = 2011;  //获取文章列表失败


	public DocArticleTask(RequestListener callback) {
		super(callback);
	}

    /**
     * This field is public but is replaced on every initRequest, so values written to it earlier
     * are lost.
     */
    public DocArticleReq request;

	@Override
	protected void initRequest() {
		request = new DocArticleReq();
		setRequest(request);
	}
	/**
	 * Maps 1 to true and any other int to false. Called before initRequest, it does nothing
	 * because request is still null.
	 */
	public void setPublish(int isPublish) {
       if(request!=null){
           request.isPublish = isPublish == 1;
       }
	}

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).docArticle(getHeaders(), request).enqueue(
				new ResultCallback<ResultObject<DocArticleVo>>(this, request) {

                    @Override
                    public Object parseResponse(Response<ResultObject<DocArticleVo>> response) {
                        ResultObject<DocArticleVo> body = response.body();
                        // The page is stored on the outer task as a side effect of parsing, before
                        // the list is returned.
                        DocArticleTask.this.setPage(body.page);
                        // Returns list, not obj, even though the response is declared with a
                        // DocArticleVo type argument.
                        return body.list;
                    }

					@Override
					public int getSuccessCode(int code) {
						return CODE_LIST_SUCCESS;
					}

					@Override
					public int getFailureCode(int code, String message) {

						return CODE_LIST_FAILED;
					}

				});
	}

}
