/*
 * Fetches a patient's medical history. setPatId fills the request that initRequest creates, and
 * execute posts it through RecordService. The response's obj is returned, and results are reported
 * under CODE_HISTORY or CODE_HISTORY_SECONDARY whatever the HTTP code was.
 */
package com.app.net.manager.me.records;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.records.RecordHistoryReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.record.RecordHistoryRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 病史
 *
 */
public class RecordHistoryTask extends BaseApiTask {


    
    /**
     * Code given to the base getSuccessWhat for every successful history fetch.
     */
    public static final int CODE_HISTORY = 702;

    
    public static final int CODE_HISTORY_SECONDARY = 703;

    
    private RecordHistoryReq request;

    public RecordHistoryTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new RecordHistoryReq();
        setReq(request);
    }

    /**
     * Must be called after initRequest, since request stays null until that method creates it.
     */
    public void setPatId(String patId) {
        request.patId = patId;
    }

    @Override
    protected void execute(Retrofit retrofit, String argCache) {
        RecordService iService = retrofit.create(RecordService.class);
        iService.getRecordHistory(getHeaderMap(), request).enqueue(new ResultCallback<ResultObject<RecordHistoryRes>>(this, request, argCache) {
            @Override
            public Object getObject(Response<ResultObject<RecordHistoryRes>> response) {
                ResultObject<RecordHistoryRes> res = response.body();
                return res.obj;
            }

            @Override
            public int getSuccessWhat(int responseCode) {
                return super.getSuccessWhat(CODE_HISTORY);
            }

            @Override
            public int getFailedWhat(int responseCode, String argCache) {
                // Any failure is reported as CODE_HISTORY_SECONDARY, with argCache passed through
                // unchanged.
                return super.getFailedWhat(CODE_HISTORY_SECONDARY, argCache);
            }
        });
    }
}
