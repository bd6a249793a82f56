/*
 * BasePager request data with only a fixed service string, the same string DocKnowReq uses
 * alongside its docId.
 */
package com.app.net.req.doc;

import com.app.net.req.BasePager;

public class DocKnowPlteDetailsReq extends BasePager {
    public String service = "smarthos.sns.knowledge.page";
}
