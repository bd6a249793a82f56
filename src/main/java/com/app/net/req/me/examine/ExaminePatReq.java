/*
 * Request data with a fixed service string and a patient id.
 */
package com.app.net.req.me.examine;

import com.app.net.req.BaseReq;

/**
 * 默认就诊人
 */
public class ExaminePatReq extends BaseReq{
    public String service = "smarthos.user.commpat.doc.get.default";
    public String patId;
}
