/*
 * Retrofit interface for the medical record calls that the record tasks make. Every method POSTs
 * its request body, with headers supplied by the caller, to the same app/ path. The body's
 * contents, not the URL, tell the calls apart. The responses are all ResultObject wrappers and
 * differ only in payload type.
 */
package com.app.net.manager.me.records;

import com.app.net.req.me.records.RecordDetailsReq;
import com.app.net.req.me.records.RecordHistoryReq;
import com.app.net.req.me.records.RecordHistoryUpdateReq;
import com.app.net.req.me.records.RecordReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.record.RecordHistoryRes;
import com.app.net.res.me.record.RecordVoRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RecordService {

    @POST("app/")
    Call<ResultObject<RecordVoRes>> getRecords(@HeaderMap Map<String, String> header, @Body RecordReq request);


    @POST("app/")
    Call<ResultObject<RecordHistoryRes>> getRecordHistory(@HeaderMap Map<String, String> header, @Body RecordHistoryReq request);


    /**
     * Returns the same RecordHistoryRes payload type as getRecordHistory.
     */
    @POST("app/")
    Call<ResultObject<RecordHistoryRes>> updateRecordHistory(@HeaderMap Map<String, String> header, @Body RecordHistoryUpdateReq request);


    @POST("app/")
    Call<ResultObject<RecordVoRes>> getRecordDetails(@HeaderMap Map<String, String> header, @Body RecordDetailsReq request);
}
