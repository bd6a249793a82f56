/*
 * Request data on BasePager that holds a fixed service string and a follow id.
 */
package com.app.net.req.chat;

import com.app.net.req.BasePager;

public class ChatListReq extends BasePager{
    public String service = "smarthos.follow.message.detail.list";
    public String followId;
}
