/*
 * Loads the notices of one doctor via DocApi.getDocNotice. It returns the response's obj, reported
 * as 709 on success and 708 with the server message on failure. setDocId is the only setter, and
 * it writes into the request kept by initRequest.
 */
package com.app.net.doc;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocNoticeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.doc.DocNoticeRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocNoticeTask extends BaseApiTask {
	public static final int CODE_NOTICE = 709;
	public static final int CODE_NOTICE_ERROR = 708;
	private DocNoticeReq request;

	public DocNoticeTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		// The null check makes initRequest idempotent. A second call keeps the same DocNoticeReq,
		// and with it any docId already set, instead of swapping in a blank request.
		if (request == null) {
			request = new DocNoticeReq();
			setRequest(request);
		}

	}

	public void setDocId(String docId) {
		request.docId = docId;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		DocApi  docApi = retrofit.create(DocApi.class);
		Call<ResultObject<DocNoticeRes>> call = docApi.getDocNotice(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocNoticeRes>>(
				this, request) {

			@Override
			public Object parseResponse(
					Response<ResultObject<DocNoticeRes>> response) {
				return response.body().obj;
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_NOTICE_ERROR, msg);
			}

			@Override
			public int successCode(int code) {
				// The incoming code is replaced by CODE_NOTICE before it reaches the base success
				// handling.
				return super.successCode(CODE_NOTICE);
			}
		});
	}
}
