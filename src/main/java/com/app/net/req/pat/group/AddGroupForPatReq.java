/*
 * Request moving one patient into groups; groupIds is a single string, not a list.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 新增分组关联
 */
public class AddGroupForPatReq extends BaseReq {

    public String patId;

    public String groupIds;

    public String service = "smarthos.doc.pat.group.relation.move";

}
