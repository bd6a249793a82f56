/*
 * Paged request, built on BasePager, for the latest message list.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BasePager;

public class LastChatListReq extends BasePager {

    public String service = "nethos.follow.message.last.list";
}
