/*
 * Request data with a doctor id and a fixed service string.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class DocCancelReq extends BaseReq {
    public String docId;
    public String service = "smarthos.follow.cancel";
}
