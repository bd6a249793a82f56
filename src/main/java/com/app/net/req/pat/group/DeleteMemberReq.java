/*
 * Request removing patients from a group; patIds is one string, and the relation-delete service id
 * is preset.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 从分组删除用户Req
 */
public class DeleteMemberReq extends BaseReq {

    /**
     * 分组Id
     */
    public String groupId;

    /**
     * 用户patId
     */
    public String patIds;

    public String service = "smarthos.doc.pat.group.relation.delete";

}
