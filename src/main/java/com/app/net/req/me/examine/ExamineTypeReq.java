/*
 * Request data with a fixed service string and an inspection type string.
 */
package com.app.net.req.me.examine;

import com.app.net.req.BaseReq;

/**
 * 医生检验单检查项目列表信息
 */
public class ExamineTypeReq extends BaseReq {
    public String service = "smarthos.appiontment.inspection.type.list";
    public String inspectionType;
}
