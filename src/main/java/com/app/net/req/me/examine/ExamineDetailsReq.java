/*
 * Request data with a fixed service string and an id.
 */
package com.app.net.req.me.examine;

import com.app.net.req.BaseReq;

/**
 * 医生检验单详情
 */
public class ExamineDetailsReq extends BaseReq {
    public String service = "smarthos.appiontment.inspection.sheet.detail";
    public String id;
}
