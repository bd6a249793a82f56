/*
 * Request data for a knowledge entry with a module id, a title, a description and a URL, under a
 * fixed service string.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

public class AddKnowDetailReq extends BaseReq{
    public String service = "smarthos.sns.knowledge.insert";
    /* 知识列表id*/
    public String moduleId;
    public String knowTitle;
    public String description;
    public String knowUrl;
}
