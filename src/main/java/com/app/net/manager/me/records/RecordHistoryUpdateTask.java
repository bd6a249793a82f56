/*
 * Saves a patient's four history fields. A caller can seed the request from a fetched
 * RecordHistoryRes with copyHistory, change one field with setHistoryItem, and then run the task.
 * execute posts the whole request through RecordService, so fields left untouched go back with
 * their copied values. The response's obj is returned under the base class's default result codes.
 */
package com.app.net.manager.me.records;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.records.RecordHistoryUpdateReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.record.RecordHistoryRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 修改病史
 *
 */
public class RecordHistoryUpdateTask extends BaseApiTask {


    
    private RecordHistoryUpdateReq updateRequest;

    public RecordHistoryUpdateTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        updateRequest = new RecordHistoryUpdateReq();
        setReq(updateRequest);
    }

    /**
     * All four fields are copied so that updating one item resends the others as they were, not as
     * unset nulls.
     */
    public void copyHistory(RecordHistoryRes history) {
        updateRequest.presentingComplaint = history.presentingComplaint;
        updateRequest.pastHistory = history.pastHistory;
        updateRequest.familyHistory = history.familyHistory;
        updateRequest.allergyHistory = history.allergyHistory;
    }

    /**
     * index: 0 主诉, 1 既往史, 2 家族史, 3 过敏史
     */
    public void setHistoryItem(String patiId, int index, String value) {
        // An index outside 0 to 3 matches no case and changes no field, but patId is still set
        // below.
        switch (index) {
            case 0:
                updateRequest.presentingComplaint = value;
                break;
            case 1:
                updateRequest.pastHistory = value;
                break;
            case 2:
                updateRequest.familyHistory = value;
                break;
            case 3:
                updateRequest.allergyHistory = value;
                break;
        }
        // patId is written on every call, so the last call decides which patient is updated.
        updateRequest.patId = patiId;
    }

    @Override
    protected void execute(Retrofit retrofit, String argCache) {
        RecordService iService = retrofit.create(RecordService.class);
        iService.updateRecordHistory(getHeaderMap(), updateRequest).enqueue(new ResultCallback<ResultObject<RecordHistoryRes>>(this, updateRequest, argCache) {
            @Override
            public Object getObject(Response<ResultObject<RecordHistoryRes>> response) {
                ResultObject<RecordHistoryRes> res = response.body();
                return res.obj;
            }
        });
    }
}
