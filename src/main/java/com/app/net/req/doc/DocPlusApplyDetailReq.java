/*
 * Request data with a fixed service string and a single record id.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class DocPlusApplyDetailReq extends BaseReq {
    public String service = "smarthos.appointment.detail";
    public String id;
}
