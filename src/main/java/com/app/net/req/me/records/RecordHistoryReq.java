/*
 * Request data with a fixed service string and a patient id.
 */
package com.app.net.req.me.records;

import com.app.net.req.BaseReq;

public class RecordHistoryReq extends BaseReq {
    public String service = "smarthos.medical.info.detail";
    public String patId;
}
