/*
 * Request data with a fixed service string and an inspection type id to filter by.
 */
package com.app.net.req.me.examine;

import com.app.net.req.BaseReq;

/**
 * 医生检验单检查子项目列表信息
 */
public class ExamineProjectReq extends BaseReq{
    public String service = "smarthos.appiontment.inspection.item.list";
    public String inspectionTypeId;
}
