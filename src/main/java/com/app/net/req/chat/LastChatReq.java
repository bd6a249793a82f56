/*
 * Request data that adds only a fixed service string to BaseReq.
 */
package com.app.net.req.chat;

import com.app.net.req.BaseReq;

public class LastChatReq extends BaseReq {
    public String service = "smarthos.follow.message.last.list";
}
