/*
 * Sends the doctor card choice request. initRequest builds a DocCardReq, setDocId fills in the
 * doctor and the service name, and doRequest posts it through DocApi.getDocChoice and returns the
 * response's obj.
 */
package com.app.net.doc;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocCardReq;
import com.app.net.res.ResultObject;
import com.app.net.res.doc.DocCardChoice;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocCardChoiceTask extends BaseApiTask {

	private DocCardReq request;

	public DocCardChoiceTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DocCardReq();
		setRequest(request);
	}

	/**
	 * The service name is set here and not in initRequest, so a request sent without this call
	 * carries no service from this class. It writes into the request made by initRequest, so
	 * initRequest must have run first.
	 */
	public void setDocId(String docId) {
		request.docId = docId;
		request.service = "smarthos.user.doc.choice";
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		DocApi docApi = retrofit.create(DocApi.class);
		Call<ResultObject<DocCardChoice>> call = docApi.getDocChoice(
				getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocCardChoice>>(
				this, request) {

			@Override
			public Object parseResponse(Response<ResultObject<DocCardChoice>> response) {
				return response.body().obj;
			}

		});
	}
}
