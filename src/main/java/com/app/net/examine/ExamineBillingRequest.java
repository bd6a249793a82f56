/*
 * Submits an examination billing for a patient and reports the outcome under its own result codes.
 * The patient part comes either from a PatCard or from four separate strings. The examination part
 * comes from an ExamineDetails plus form values. Both parts write into the request object made in
 * initRequest, and doRequest posts it and returns the obj from the response body.
 */
package com.app.net.examine;

import android.text.TextUtils;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.examine.ExamineBillingReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.pat.PatCard;
import com.app.ui.bean.ExamineDetails;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ExamineBillingRequest extends BaseApiTask {
    /**
     * Success is always reported as 900 and failure as 901, replacing any code passed in.
     */
    public static final int CODE_PRIMARY = 900;
    public static final int CODE_SECONDARY = CODE_PRIMARY+1;
    private ExamineBillingReq request;

    public ExamineBillingRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new ExamineBillingReq();
        bindRequest(request);
    }

    /**
     * The phone comes from commpatMobile and the record from getCompatRecord(), so the field names
     * differ between PatCard and the request.
     */
    public void fillPatInfo(PatCard patCard){
        request.commpatName = patCard.commpatName;
        request.commpatPhone = patCard.commpatMobile;
        request.commpatIdcard = patCard.commpatIdcard;
        request.compatRecord = patCard.getCompatRecord();
    }

    public void setPatInfo(String name, String phone, String idCard, String commonRecord) {
        request.commpatName = name;
        request.commpatPhone = phone;
        request.commpatIdcard = idCard;
        request.compatRecord = commonRecord;
    }

    public void fillBillingDetails(ExamineDetails examineDetails, String examineSampleType, String symptom, String diagnosis, String desc){
        request.inspectionItemName = examineDetails.getOptionNames();
        request.consultId = examineDetails.consultId;
        // A missing consultId marks a follow-up billing. An empty or null consultId gives
        // "FOLLOW", and any other value gives "CONSULT". followId is copied either way.
        request.module = TextUtils.isEmpty(request.consultId) ? "FOLLOW" : "CONSULT";
        request.followId = examineDetails.followDocpatId;
        request.inspectionTypeName = examineDetails.examineTypeName;
        request.diagnosis = diagnosis;
        request.symptom = symptom;
        request.remark = desc;
        // "1": inspection with a sample, "2": check without one
        if("1".equals(examineDetails.examineType)){
            request.type = "INSPECT";
            request.sampleType = examineSampleType;
        }
        if("2".equals(examineDetails.examineType)){
            request.type = "CHECK";
        }
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(ExamineService.class).queryBilling(getHeaders(), request).enqueue(new com.app.net.base.ResultCallback<ResultObject<ExamineBillingRes>>(this, request) {
            @Override
            public Object getResult(Response<ResultObject<ExamineBillingRes>> response) {
                return response.body().obj;
            }

            @Override
            public int onSuccessCode(int code) {
                return super.onSuccessCode(CODE_PRIMARY);
            }

            @Override
            public int onFailureCode(int code, String tag) {
                return super.onFailureCode(CODE_SECONDARY, tag);
            }
        });
    }
}
