/*
 * Declares the Retrofit endpoints for doctor cards, doctor notices and a doctor's knowledge list.
 * The task classes create it with retrofit.create and enqueue the Call it returns. Every typed
 * endpoint posts its body to the same relative path "app/", so the URL does not pick the
 * operation; the body does, for example through the service field the tasks set.
 */
package com.app.net.doc;

import com.app.net.req.BaseReq;
import com.app.net.req.doc.DocCardReq;
import com.app.net.req.doc.DocKnowPlteDetailsReq;
import com.app.net.req.doc.DocNoticeIssueReq;
import com.app.net.req.doc.DocNoticeReq;
import com.app.net.res.ResultObject;
import com.app.net.res.doc.DocCardChoice;
import com.app.net.res.doc.DocInfo;
import com.app.net.res.doc.DocNoticeRes;
import com.app.net.res.knowledge.DocKnowRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 医生卡片 及相关的接口
 * 
 */
public interface DocApi {
	@POST
	Call<String> sendUrlRequest(@HeaderMap Map<String, String> headers, @Url String url, @Body BaseReq req);

	/**
	 * 获取医生卡片
	 */
	@POST("app/")
	Call<ResultObject<DocInfo>> getDocCard(
			@HeaderMap Map<String, String> headers, @Body DocCardReq req);

	// 选择卡片
	@POST("app/")
	Call<ResultObject<DocCardChoice>> getDocChoice(
			@HeaderMap Map<String, String> headers, @Body DocCardReq req);

	@POST("app/")
	Call<ResultObject<DocNoticeRes>> getDocNotice(
			@HeaderMap Map<String, String> headers, @Body DocNoticeReq req);

	@POST("app/")
	Call<ResultObject<DocNoticeRes>> issueDocNotice(
			@HeaderMap Map<String, String> headers,
			@Body DocNoticeIssueReq req);

	// 获取知识板块列表
	@POST("app/")
	Call<ResultObject<DocKnowRes>> getDocKnowPlateDetails(
			@HeaderMap Map<String, String> headers,
			@Body DocKnowPlteDetailsReq req);

}
