/*
 * Request that changes a follow-up record's display name and VIP status, keyed by followDocpatId.
 */
package com.app.net.req.pat.details;

import com.app.net.req.BaseReq;

/**
 * 修改描述名称和状态的req
 */
public class PatUpdateReq extends BaseReq {

    public String followDocpatId;

    public String patDisplayname;

    public String vipStatus;

    public String service = "smarthos.follow.docpat.modify";

}
