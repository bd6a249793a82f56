package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

/**
 * 删除分组
 */
public class DeletePatGroupReq extends BaseReq {

    /**
     * 分组Id
     */
    public String groupId;

    /**
     * 服务id
     */
    public String service = "smarthos.doc.pat.group.delete";

}
