/*
 * Request data carrying only a doctor id; no service string is set here.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

/**
 * 请求接口数据
 */
public class DocCardReq extends BaseReq{
    public String docId;
}
