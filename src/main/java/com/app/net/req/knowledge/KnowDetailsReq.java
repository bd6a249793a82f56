/*
 * Request data with a fixed service string and an entry id.
 */
package com.app.net.req.knowledge;

import com.app.net.req.BaseReq;

public class KnowDetailsReq extends BaseReq {
    public String service = "smarthos.sns.knowledge.info";
    public String id;
}
