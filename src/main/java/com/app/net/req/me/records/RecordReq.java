/*
 * BasePager request data with a fixed service string and a patient id.
 */
package com.app.net.req.me.records;

import com.app.net.req.BasePager;

public class RecordReq extends BasePager {
    public String service = "smarthos.medical.history.list.page";
    public String patId;
}
