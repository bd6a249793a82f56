/*
 * Request with a group id, a group name and a list of group ids; it declares no service field.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

import java.util.List;

/**
 * 添加患者分组Req
 */
public class AddPatGroupReq extends BaseReq {

    /**
     * 分组Id
     */
    public String groupId;

    /**
     * 分组名称
     */
    public String groupName;

    public List<String> groupIdList;
}
