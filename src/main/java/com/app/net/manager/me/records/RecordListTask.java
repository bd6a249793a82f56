/*
 * Loads one page of a patient's medical record list. setPatId fills the request that initRequest
 * creates, and execute posts it through RecordService. The callback stores the response's
 * paginator on the task and returns only the list, not the wrapper around it.
 */
package com.app.net.manager.me.records;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.records.RecordReq;
import com.app.net.res.Paginator;
import com.app.net.res.ResultObject;
import com.app.net.res.me.record.RecordVoRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 病历列表
 *
 */
public class RecordListTask extends BaseListTask {

    
    private RecordReq request;

    public RecordListTask(RequestListener callback) {
        super(callback);
    }

    
    @Override
    protected void initRequest() {
        request = new RecordReq();
        setReq(request);
    }

    public void setPatId(String patId) {
        request.patId = patId;
    }

    @Override
    protected void execute(Retrofit retrofit, String arg) {
        RecordService iService = retrofit.create(RecordService.class);
        iService.getRecords(getHeaderMap(), request).enqueue(new ResultCallback<ResultObject<RecordVoRes>>(this, request) {
            @Override
            public Object getObject(Response<ResultObject<RecordVoRes>> response) {
                ResultObject<RecordVoRes> res = response.body();
                Paginator page = res.page;
                // The page data stays on the task while only res.list goes to the caller, so
                // paging state must be read from the task.
                RecordListTask.this.setPaginator(page);
                return res.list;
            }
        });
    }
}
