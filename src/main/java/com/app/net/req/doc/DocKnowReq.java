/*
 * BasePager request data with a fixed service string and a doctor id.
 */
package com.app.net.req.doc;

import com.app.net.req.BasePager;

public class DocKnowReq extends BasePager {
    public String service = "smarthos.sns.knowledge.page";
    public String docId;
}
