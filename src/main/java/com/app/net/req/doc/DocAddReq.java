/*
 * Request data that pairs a fixed service string with a doctor id.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

/**
 * 添加关注的医生
 */
public class DocAddReq extends BaseReq{
    public String service = "smarthos.follow.docpat.add";
    public String docId;
}
