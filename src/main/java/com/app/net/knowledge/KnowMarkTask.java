/*
 * Marks a knowledge item through KnowApi.markKnowledge and returns the Integer in obj under code
 * 544545. There is no failureCode override, so failures go through the base callback's own
 * handling.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.KnowledgeMarkReq;
import com.app.net.res.ResultObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KnowMarkTask extends BaseApiTask {
	public static final int CODE_KNOW_MARK = 544545;
	private KnowledgeMarkReq request;

	public KnowMarkTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new KnowledgeMarkReq();
		setRequest(request);
	}

	public void setKnowledgeId(String knowledgeId) {
		request.knowledgeId = knowledgeId;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<Integer>> call=api.markKnowledge(getHeaders(), request);
		// knowledgeId is read here, when the request is sent, and passed to the callback as an
		// extra argument beside the task and request. It only reflects setKnowledgeId if that call
		// came before doRequest.
		call.enqueue(new ResultCallback<ResultObject<Integer>>(
				this, request, request.knowledgeId) {
			@Override
			public Object parseResponse(Response<ResultObject<Integer>> response) {
				return response.body().obj;
			}

			@Override
			public int successCode(int code) {
				return CODE_KNOW_MARK;
			}
		});
	}
}
