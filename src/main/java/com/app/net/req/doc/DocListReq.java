/*
 * BasePager request data that adds only a fixed service string.
 */
package com.app.net.req.doc;

import com.app.net.req.BasePager;

public class DocListReq  extends BasePager{
     public   String service = "smarthos.user.doc.list";
}
