/*
 * Request for one follow-up doctor-patient record, looked up by followDocpatId.
 */
package com.app.net.req.pat.details;

import com.app.net.req.BaseReq;

public class PatDetailsReq extends BaseReq {

    public String followDocpatId;

    public String service = "smarthos.follow.docpat.get";

}
