package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 获取分组 成员列表
 */
public class PatGroupListReq extends BaseReq {

    /**
     * 是否查询成员，默认是false，查询所有成员
     */
    public boolean isGroupMember;

    /**
     * 服务id
     */
    public String service = "smarthos.doc.pat.group.list";

}
