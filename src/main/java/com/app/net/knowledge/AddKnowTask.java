/*
 * Adds a knowledge article. setKnowDetails fills an AddKnowDetailReq with a link, module, title
 * and description. doRequest then posts it via KnowApi.addKnowDetail and returns the SnsKnowledge
 * found in obj.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.AddKnowDetailReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.SnsKnowledge;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddKnowTask extends BaseApiTask {
	public static final int CODE_ADD_KNOW = 1928;
	public static final int CODE_ADD_KNOW_ERROR = 2939;
	AddKnowDetailReq request;

	public AddKnowTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new AddKnowDetailReq();
		setRequest(request);
	}

	/**
	 * Writes into the request built by initRequest, so initRequest must have run. Each call
	 * overwrites all four fields, a null argument included.
	 */
	public void setKnowDetails(String knowUrl, String moduleId,
			String knowTitle, String description) {
		request.knowUrl = knowUrl;
		request.moduleId = moduleId;
		request.knowTitle = knowTitle;
		request.description = description;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<SnsKnowledge>> call=api.addKnowDetail(getHeaders(), request); 
		call.enqueue(new ResultCallback<ResultObject<SnsKnowledge>>(
				this, request) {

			@Override
			public Object parseResponse(
					Response<ResultObject<SnsKnowledge>> response) {
				return response.body().obj;
			}

			// Returns the constant directly instead of passing it through super.successCode as the
			// doc tasks do.
			@Override
			public int successCode(int code) {
				return CODE_ADD_KNOW;
			}

			// Drops both the server code and msg; only CODE_ADD_KNOW_ERROR comes back.
			@Override
			public int failureCode(int code, String msg) {
				return CODE_ADD_KNOW_ERROR;
			}
		});
	}
}
