/*
 * Fetches one knowledge item by id via KnowApi.getKnowDetails. It returns the response's obj, a
 * DocKnowRes, reported as 908 on success or 909 with the server message on failure.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.KnowDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.DocKnowRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KnowDetailTask extends BaseApiTask {
	public static final int CODE_KNOW_DETAIL = 908;
	public static final int CODE_KNOW_DETAIL_ERROR = 909;
	private KnowDetailsReq request;

	public KnowDetailTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new KnowDetailsReq();
		setRequest(request);
	}

	/**
	 * Writes into the request made by initRequest, so initRequest must already have run.
	 */
	public void setId(String id) {
		request.id = id;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi knowApi=retrofit.create(KnowApi.class);
		Call<ResultObject<DocKnowRes>> call=knowApi.getKnowDetails(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocKnowRes>>(
				this, request) {
			@Override
			public Object parseResponse(Response<ResultObject<DocKnowRes>> response) {
				return response.body().obj;
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_KNOW_DETAIL_ERROR, msg);
			}

			@Override
			public int successCode(int code) {
				// Returned as is, without the super.successCode call that failureCode uses.
				return CODE_KNOW_DETAIL;
			}
		});
	}

}
