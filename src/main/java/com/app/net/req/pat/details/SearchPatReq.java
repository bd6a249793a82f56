/*
 * Request that searches patients by display name, with the list service id preset.
 */
package com.app.net.req.pat.details;

import com.app.net.req.BaseReq;

/**
 * 搜索患者
 */
public class SearchPatReq extends BaseReq {

    public String patDisplayname;

    public String service = "smarthos.follow.docpat.pat.list";

}
