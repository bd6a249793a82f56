/*
 * Publishes a doctor notice through DocApi.issueDocNotice. Callers pick one of two builders:
 * addCommNotice for a regular notice or addRestNotice for a dated one, each of which sets the
 * service and noticeType. The result is reported as 609 on success and 608 on failure, whatever
 * code the server returns.
 */
package com.app.net.doc;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocNoticeIssueReq;
import com.app.net.res.ResultObject;
import com.app.net.res.doc.DocNoticeRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DocNoticeIssueTask extends BaseApiTask {
	public static final int CODE_NOTICE_ISSUE = 609;
	public static final int CODE_NOTICE_ISSUE_ERROR = 608;
	private DocNoticeIssueReq request;

	public DocNoticeIssueTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DocNoticeIssueReq();
		setRequest(request);
	}

	/**
	 * 通知公告
	 */
	public void addCommNotice(String content) {
		request.service = "smarthos.user.doc.commnotice.insert";
		request.content = content;
		request.noticeType = "DOC_NOT";
	}

	/**
	 * 非常规通知
	 */
	public void addRestNotice(String content, String noticeStartDate,
			String noticeEndDate, boolean isPush) {
		// Both dates are passed through as the caller's strings with no parsing or range check
		// here.
		request.service = "smarthos.user.doc.restnotice.insert";
		request.content = content;
		request.noticeType = "REST_NOT";
		request.noticeStartDate = noticeStartDate;
		request.noticeEndDate = noticeEndDate;
		request.isPush = isPush;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		DocApi docApi = retrofit.create(DocApi.class);
		Call<ResultObject<DocNoticeRes>> call = docApi.issueDocNotice(
				getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocNoticeRes>>(
				this, request) {

			@Override
			public Object parseResponse(
					Response<ResultObject<DocNoticeRes>> response) {
				return super.parseResponse(response);
			}

			@Override
			public int successCode(int code) {
				// Success is always reported as CODE_NOTICE_ISSUE, and failure as
				// CODE_NOTICE_ISSUE_ERROR with the server message.
				return super.successCode(CODE_NOTICE_ISSUE);
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_NOTICE_ISSUE_ERROR, msg);
			}
		});
	}
}
