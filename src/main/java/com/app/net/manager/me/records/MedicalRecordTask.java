/*
 * Sends add, delete and modify calls for medical records through one reused request object. Before
 * the task runs, the caller picks the operation with addRecord, deleteRecord or modifyRecord. Each
 * of these sets the service name and clears fields that belong to the other operations. execute
 * posts the request through RecordService and returns the response's obj, reporting under this
 * class's own codes.
 */
package com.app.net.manager.me.records;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.records.RecordDetailsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.record.RecordVoRes;
import com.frame.net.listener.RequestListener;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 查看,编辑病历
 *
 */
public class MedicalRecordTask extends BaseApiTask {

    
    /**
     * Code passed to the base getSuccessWhat in place of the response code whenever a call
     * succeeds.
     */
    public static final int CODE_PRIMARY = 700;

    
    /**
     * Failure counterpart of CODE_PRIMARY, passed to the base getFailedWhat together with the
     * cache argument.
     */
    public static final int CODE_SECONDARY = 701;

    
    private RecordDetailsReq request;

    public MedicalRecordTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new RecordDetailsReq();
        setReq(request);
    }

    
    public void addRecord(String patId, String medicalTime, String medContent, List<String> attaList) {
        request.service = "smarthos.medical.history.add";
        request.medicalTime = medicalTime;
        request.medContent = medContent;
        request.patId = patId;
        request.attaList = attaList;
        // The request object is reused, so any id left by an earlier delete or modify is cleared.
        request.id = null;
    }

    
    /**
     * A delete keeps only the id; content, patient and attachments are nulled.
     */
    public void deleteRecord(String id) {
        request.service = "smarthos.medical.history.delete";
        request.id = id;
        request.medContent = null;
        request.patId = null;
        request.attaList = null;
    }

    
    public void modifyRecord(String id, String medicalTime, String medContent, List<String> attaList) {
        request.service = "smarthos.medical.history.modify";
        request.medicalTime = medicalTime;
        request.medContent = medContent;
        request.id = id;
        request.attaList = attaList;
        // A modify names the record by id, so any patId from an earlier add is dropped.
        request.patId = null;
    }

    @Override
    protected void execute(Retrofit retrofit, String argCache) {
        RecordService iService = retrofit.create(RecordService.class);
        iService.getRecordDetails(getHeaderMap(), request).enqueue(new ResultCallback<ResultObject<RecordVoRes>>(this, request, argCache) {
            @Override
            public Object getObject(Response<ResultObject<RecordVoRes>> response) {
                ResultObject<RecordVoRes> res = response.body();
                return res.obj;
            }

            @Override
            public int getSuccessWhat(int responseCode) {
                // The incoming responseCode is ignored, so every success maps to CODE_PRIMARY.
                return super.getSuccessWhat(CODE_PRIMARY);
            }

            @Override
            public int getFailedWhat(int responseCode, String argCache) {
                return super.getFailedWhat(CODE_SECONDARY, argCache);
            }
        });
    }
}
