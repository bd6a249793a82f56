/*
 * Request data that adds only a fixed service string to BaseReq.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class DocPlusApplyListReq extends BaseReq {
    public String service = "smarthos.appointment.list";
}
