/*
 * Declares the Retrofit endpoints for knowledge modules and articles: the plate list, a doctor's
 * articles, add, delete, edit, details, readKnowNum and mark. Each task in this package builds one
 * request type, calls the matching method with its headers and enqueues the Call. Every method
 * posts to "app/", so only the body tells the operations apart.
 */
package com.app.net.knowledge;

import com.app.net.req.BaseReq;
import com.app.net.req.doc.DocKnowReq;
import com.app.net.req.knowledge.AddKnowDetailReq;
import com.app.net.req.knowledge.DeleteKnowReq;
import com.app.net.req.knowledge.EditKnowDetailReq;
import com.app.net.req.knowledge.KnowDetailsReq;
import com.app.net.req.knowledge.KnowReadNumReq;
import com.app.net.req.knowledge.KnowledgeMarkReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.knowledge.DocKnowPlateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.net.res.knowledge.SnsKnowledge;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface KnowApi {
	/**
	 * Takes a bare BaseReq because KnowPlateListTask sends nothing here beyond the service name it
	 * sets.
	 */
	@POST("app/")
	Call<ResultObject<DocKnowPlateRes>> getKnowPlateList
	(@HeaderMap Map<String, String> headers, @Body BaseReq req);

	@POST("app/")
	Call<ResultObject<DocKnowRes>> getDocKnow
	(@HeaderMap Map<String, String> headers,@Body DocKnowReq req);

	@POST("app/")
	Call<ResultObject<SnsKnowledge>> addKnowDetail
	(@HeaderMap Map<String, String> headers,@Body AddKnowDetailReq req);


	/**
	 * The answer is typed as a BaseResult alone, with no ResultObject payload.
	 */
	@POST("app/")
	Call<BaseResult> deleteKnow
			(@HeaderMap Map<String, String> headers, @Body DeleteKnowReq req);


	@POST("app/")
	Call<ResultObject<SnsKnowledge>> editKnowDetail
	(@HeaderMap Map<String, String> headers,@Body EditKnowDetailReq req);


	@POST("app/")
	Call<ResultObject<DocKnowRes>> getKnowDetails
	(@HeaderMap Map<String, String> headers,@Body KnowDetailsReq req);

	@POST("app/")
	Call<ResultObject<SnsKnowledge>> readKnowNum
	(@HeaderMap Map<String, String> headers,@Body KnowReadNumReq req);

	/**
	 * The payload is a bare Integer in obj rather than a knowledge object.
	 */
	@POST("app/")
	Call<ResultObject<Integer>> markKnowledge
	(@HeaderMap Map<String, String> headers, @Body KnowledgeMarkReq req);
}
