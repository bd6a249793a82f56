/*
 * Request data with a fixed service string and an id.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

public class DeleteKnowReq extends BaseReq {
    public String service = "smarthos.sns.knowledge.delete";
    public String id;
}
