package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 添加用户到分组Req
 */
public class AddMemberToGroupReq extends BaseReq {

    /**
     * 分组Id
     */
    public String groupId;

    /**
     * 用户patId
     */
    public String patIds;

}
