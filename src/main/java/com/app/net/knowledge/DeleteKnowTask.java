/*
 * Deletes one knowledge item by id through KnowApi.deleteKnow. The response is a plain BaseResult
 * with no obj or list, so parsing is left to the base callback. The outcome is 6805 on success, or
 * 5806 with the server message on failure.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.DeleteKnowReq;
import com.app.net.res.BaseResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DeleteKnowTask extends BaseApiTask {
	public static final int CODE_DELETE_KNOW = 6805;
	public static final int CODE_DELETE_KNOW_ERROR = 5806;
	DeleteKnowReq request;

	public DeleteKnowTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DeleteKnowReq();
		setRequest(request);
	}

	public void setId(String id) {
		request.id = id;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi knowApi=retrofit.create(KnowApi.class);
		Call<BaseResult> call=knowApi.deleteKnow(getHeaders(), request);
		call.enqueue(new ResultCallback<BaseResult>(this,request) {
			@Override
			public Object parseResponse(Response<BaseResult> response) {
				return super.parseResponse(response);
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_DELETE_KNOW_ERROR, msg);
			}

			// Returned as is, without the super.successCode call that failureCode still makes.
			@Override
			public int successCode(int code) {
				return CODE_DELETE_KNOW;
			}
		});
	}
}
