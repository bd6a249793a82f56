/*
 * Request data with a fixed service string and a doctor id.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class DocNoticeReq extends BaseReq {
    public String service = "smarthos.user.doc.notice.get";
    public  String docId; /*医生ID*/
}
