/*
 * Request data that adds only a fixed service string to BaseReq.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class FocusDocListReq extends BaseReq {
   public String service = "smarthos.follow.docpat.list";
}
