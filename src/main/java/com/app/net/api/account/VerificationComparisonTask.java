/*
 * Checks a verification code against its cid through compareVerificationCode. It reports 600 on
 * success and 601 on failure by passing those codes to the base ResultCallback in place of the
 * incoming ones. parseResponse only defers to the base class, so the delivered result is whatever
 * that base method returns. setVerificationParams must run after initRequest creates the request.
 */
package com.app.net.api.account;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.VerificationComparisonReq;
import com.app.net.res.ResultObject;
import com.app.net.res.account.VerificationCodeRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerificationComparisonTask extends BaseApiTask {

	public static final int CODE_COMPARE_SUCCESS = 600;  //成功
	public static final int CODE_COMPARE_FAILED = 601;  //失败

	private VerificationComparisonReq request;

	public VerificationComparisonTask(RequestListener callback) {
		super(callback);
	}

	@Override
	protected void initRequest() {
		request = new VerificationComparisonReq();
		setRequest(request);
	}
	
	/**
	 * transtion goes into cid and verificationCode into captcha.
	 */
	public void setVerificationParams(String transtion, String verificationCode)
	{
		request.cid = transtion;
		request.captcha = verificationCode;
	}

	@Override
	protected void doRequest(Retrofit retrofit, String name) {
		retrofit.create(AccountService.class).compareVerificationCode(getHeaders(), request).enqueue(
				(Callback<ResultObject<VerificationCodeRes>>) (Callback) new ResultCallback<ResultObject<String>>(this, request, name) {

					@Override
					public Object parseResponse(Response<ResultObject<String>> response) {
						// No payload is picked out here; the base parsing decides what listeners
						// receive.
						return super.parseResponse(response);
						
					}

					@Override
					public int getSuccessCode(int code) {
						return super.getSuccessCode(CODE_COMPARE_SUCCESS);
					}

					@Override
					public int getFailureCode(int code, String message) {
						// The message is kept while the code becomes 601.
						return super.getFailureCode(CODE_COMPARE_FAILED, message);
					}
				});
	}

}
