/*
 * Sheet request data with the patient's name, id card and phone, clinical text, sample and
 * inspection names, and links to a module, a consult or a follow-up.
 */
package com.app.net.req.me.examine;

import com.app.net.req.BaseReq;

public class ExamineBillingReq extends BaseReq {
    /**
     * Only this field is preset; every other field here is a String that starts null until the
     * caller fills it.
     */
    public String service = "smarthos.appiontment.inspection.sheet.insert";
    public String type;
    public String commpatName;
    public String commpatIdcard;
    public String commpatPhone;
    public String diagnosis;
    public String symptom;
    public String sampleType;
    public String inspectionTypeName;
    public String inspectionItemName;
    public String remark;
    public String compatRecord;
    /* 标识 */
    public String module;
    /* 咨询之id */
    public String consultId;
    /* 随访id */
    public String followId;
}
