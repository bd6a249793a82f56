/*
 * Request data with a fixed service string, a consult id and an integer reply count.
 */
package com.app.net.req.consult;

import com.app.net.req.BaseReq;

public class ConsultGiveRelpyReq extends BaseReq{
    public String service = "smarthos.consult.info.doc.give.replynumber";
    public  String consultId;
    /**
     * An int field, so it is 0 until the caller assigns a count.
     */
    public  int giveReplyNumber;
}
