/*
 * Request data with a fixed service string and an id.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

/**
 * 阅读数
 */
public class KnowReadNumReq extends BaseReq {
    public String service = "smarthos.sns.knowledge.readnum";
    public String id;
}
