/*
 * Pages through a doctor's knowledge list via DocApi.getDocKnowPlateDetails. As a BaseListTask, it
 * stores the page info from each response on itself with setPage and passes the list of items, not
 * a single object, to the callback.
 */
package com.app.net.doc;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.doc.DocKnowPlteDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.DocKnowRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 获取医生名下知识详情列表
 * 
 */
public class DocKnowDetailsTask extends BaseListTask {
	private DocKnowPlteDetailsReq request;

	public DocKnowDetailsTask(com.frame.net.listener.RequestListener listener) {
		super(listener);
	}

	@Override
	protected void initRequest() {
		request = new DocKnowPlteDetailsReq();
		setRequest(request);
	}

	@Override
	protected void doRequest(Retrofit retrofit, String url) {
		DocApi docApi = retrofit.create(DocApi.class);
		Call<ResultObject<DocKnowRes>> call = docApi.getDocKnowPlateDetails(
				getHeaders(), request);
		call.enqueue(new ResultCallback<ResultObject<DocKnowRes>>(
				this, request) {
			@Override
			public Object parseResponse(
					Response<ResultObject<DocKnowRes>> response) {
				ResultObject result = response.body();
				// The page info is copied onto the outer task and not onto the callback object, so
				// the paging state lives on the task itself.
				DocKnowDetailsTask.this.setPage(result.page);
				return result.list;
			}
		});
	}
}
