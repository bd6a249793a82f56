/*
 * Pages through the articles that KnowApi.getDocKnow returns for a doctor. Each response's page
 * info is stored on the task with setPage, and its list is passed on. Results are reported as 805
 * on success and 806 with the server message on failure.
 */
package com.app.net.knowledge;

import android.text.TextUtils;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocKnowReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.DocKnowRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取知识模块下的文章列表
 * 
 */
public class KnowDocDetailTask extends BaseListTask {
	public static final int CODE_KNOW_DOC_DETAIL = 805;
	public static final int CODE_KNOW_DOC_DETAIL_ERROR = 806;
	private DocKnowReq request;

	public KnowDocDetailTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DocKnowReq();
		setRequest(request);
	}

	public void setDocId(String docId) {
		// TextUtils.isEmpty is true for null and for a zero-length string. Either one leaves docId
		// as it was, whether unset or a value from an earlier call.
		if(TextUtils.isEmpty(docId)){
			return;
		}
		request.docId = docId;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<DocKnowRes>> call=api.getDocKnow(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocKnowRes>>(this, request) {

			@Override
			public Object parseResponse(Response<ResultObject<DocKnowRes>> response) {
				// The raw ResultObject type is used, so page and list are read without a generic
				// type check. The page goes onto the task before the list is returned.
				ResultObject object=response.body();
				KnowDocDetailTask.this.setPage(object.page);
				return object.list;
			}

			@Override
			public int successCode(int code) {
				return super.successCode(CODE_KNOW_DOC_DETAIL);
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_KNOW_DOC_DETAIL_ERROR, msg);
			}
		});
	}
}
