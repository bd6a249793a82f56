/*
 * Edits an existing knowledge item. It follows the same flow as AddKnowTask, but the item is named
 * by id instead of a URL, the request is posted via KnowApi.editKnowDetail, and the updated
 * SnsKnowledge is taken from obj.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.knowledge.EditKnowDetailReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.SnsKnowledge;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EditKnowTask extends BaseApiTask {
	public static final int CODE_EDIT_KNOW = 9028;
	public static final int CODE_EDIT_KNOW_ERROR = 9039;
	EditKnowDetailReq request;

	public EditKnowTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new EditKnowDetailReq();
		setRequest(request);
	}

	/**
	 * id picks the item to edit. All four fields are replaced on every call, a null argument
	 * included, and initRequest must already have built the request.
	 */
	public void setKnowDetails(String id, String moduleId,
			String knowTitle, String description) {
		request.id = id;
		request.moduleId = moduleId;
		request.knowTitle = knowTitle;
		request.description = description;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<SnsKnowledge>> call=api.editKnowDetail(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<SnsKnowledge>>(
				this, request) {

			@Override
			public Object parseResponse(
					Response<ResultObject<SnsKnowledge>> response) {
				return response.body().obj;
			}

			@Override
			public int successCode(int code) {
				// Returned directly rather than passed to super.successCode.
				return CODE_EDIT_KNOW;
			}

			@Override
			public int failureCode(int code, String msg) {
				// The server's code and message are both discarded in favour of
				// CODE_EDIT_KNOW_ERROR.
				return CODE_EDIT_KNOW_ERROR;
			}
		});
	}
}
