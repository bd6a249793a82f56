/*
 * Request naming the group whose members are to be listed.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 成员列表
 */
public class MemberListReq extends BaseReq {

    public String groupId;

    public String service = "";

}
