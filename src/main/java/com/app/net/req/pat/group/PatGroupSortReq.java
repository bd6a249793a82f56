package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

import java.util.List;

/**
 * 分组排序
 */
public class PatGroupSortReq extends BaseReq {

    /**
     * 分组Id列表
     */
    public List<String> groupIdList;

    /**
     * 服务id
     */
    public String service = "smarthos.doc.pat.group.groupSort";

}
