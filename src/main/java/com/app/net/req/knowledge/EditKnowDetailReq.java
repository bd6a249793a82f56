/*
 * Carries the same fields as AddKnowDetailReq plus an id, under a different fixed service string.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

public class EditKnowDetailReq extends BaseReq{
    public String service = "smarthos.sns.knowledge.modify";
    public String id;
    /* 知识列表id*/
    public String moduleId;
    public String knowTitle;
    public String description;
    public String knowUrl;
}
