/*
 * Fetches the knowledge module list without parameters. initRequest builds a bare BaseReq with the
 * module-list service already set. doRequest posts it via KnowApi.getKnowPlateList, and the
 * response's list is returned, reported as 805 on success or 806 on failure.
 */
package com.app.net.knowledge;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.BaseReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.DocKnowPlateRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取知识模块列表
 * 
 */
public class KnowPlateListTask extends BaseApiTask {
	public static final int CODE_PLATE_LIST = 805;
	public static final int CODE_PLATE_LIST_ERROR = 806;
	private BaseReq request;

	public KnowPlateListTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new BaseReq();
		// The service is fixed when the request is created, because there are no setters; nothing
		// else needs to be called before sending.
		request.service = "smarthos.sns.knowledge.module.list";
		setRequest(request);
	}
	
	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		KnowApi api=retrofit.create(KnowApi.class);
		Call<ResultObject<DocKnowPlateRes>> call=api.getKnowPlateList(getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocKnowPlateRes>>(this,request) {
			@Override
			public Object parseResponse(Response<ResultObject<DocKnowPlateRes>> response) {
				// Reads list rather than obj and, unlike the BaseListTask tasks, records no page
				// info.
				return response.body().list;
			}

			@Override
			public int successCode(int code) {
				return super.successCode(CODE_PLATE_LIST);
			}

			@Override
			public int failureCode(int code, String msg) {
				return super.failureCode(CODE_PLATE_LIST_ERROR, msg);
			}
		});
	}
}
