/*
 * Sends readKnowNum for one knowledge item by id through KnowApi.readKnowNum and returns the
 * SnsKnowledge in obj under code 65774. failureCode is not overridden, so failures use the base
 * callback's handling.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.KnowReadNumReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.SnsKnowledge;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KnowReadNumTask extends BaseApiTask {
	public static final int CODE_KNOW_READ_NUM = 65774;
	private KnowReadNumReq request;

	public KnowReadNumTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new KnowReadNumReq();
		setRequest(request);
	}

	public void setId(String id) {
		request.id = id;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<SnsKnowledge>> call=api.readKnowNum(getHeaders(),request);
		// request.id is read when doRequest runs and passed to the callback as an extra argument,
		// so setId must be called before the request is sent.
		call.enqueue(new ResultCallback<ResultObject<SnsKnowledge>>(
				this, request, request.id) {
			@Override
			public Object parseResponse(
					Response<ResultObject<SnsKnowledge>> response) {
				return response.body().obj;
			}

			@Override
			public int successCode(int code) {
				return CODE_KNOW_READ_NUM;
			}
		});
	}
}
