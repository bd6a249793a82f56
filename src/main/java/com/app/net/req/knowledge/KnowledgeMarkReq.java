/*
 * Request data with a fixed service string; the target is named knowledgeId, not id as in sibling
 * requests.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

/**
 * 点赞
 */
public class KnowledgeMarkReq extends BaseReq{
    public String service = "smarthos.sns.knowledge.likes";
    public String knowledgeId;
}
