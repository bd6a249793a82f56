/*
 * Fetches a doctor's card through DocApi.getDocCard. The setup matches the choice task, but it
 * uses its own service name and reports result codes 605 and 606 in place of the incoming ones.
 */
package com.app.net.doc;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocCardReq;
import com.app.net.res.ResultObject;
import com.app.net.res.doc.DocInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取医生的首页卡片
 * 
 */
public class DocCardGetTask extends BaseApiTask {

	public static final int CODE_CARD_GET = 605;
	public static final int CODE_CARD_GET_ERROR = 606;
	private DocCardReq request;

	public DocCardGetTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DocCardReq();
		setRequest(request);
	}

	/**
	 * Sets the service as well as the docId, so it must be called before the request goes out. It
	 * writes into the request built by initRequest.
	 */
	public void setDocId(String docId) {
		request.service="smarthos.user.doc.card.get";
		request.docId = docId;
	}
	
	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		DocApi docApi=retrofit.create(DocApi.class);
		Call<ResultObject<DocInfo>> call = docApi.getDocCard(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocInfo>>(this, request) {
			
			@Override
			public Object parseResponse(Response<ResultObject<DocInfo>> response) {
				return response.body().obj;
			}

			// The server's code is ignored, and the base success handling always receives
			// CODE_CARD_GET.
			@Override
			public int successCode(int code) {
				return super.successCode(CODE_CARD_GET);
			}

			// Swaps the code for CODE_CARD_GET_ERROR but keeps the server's message.
			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_CARD_GET_ERROR, msg);
			}
		});
	}
}
