/*
 * Record request data with an id, a time, content, a patient id and an attachment list; no service
 * string is set.
 */
package com.app.net.req.me.records;

import com.app.net.req.BaseReq;

import java.util.List;

public class RecordDetailsReq extends BaseReq {
    public String id;
    public String medicalTime;
    public String medContent;
    public String patId;
    public List<String> attaList;
}
