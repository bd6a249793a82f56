/*
 * Message request data with content, type, a single follow id or a list of follow ids, and a
 * duration; no service string is set here, so it stays null unless the caller assigns it.
 */
package com.app.net.req.chat;

import com.app.net.req.BaseReq;

import java.util.List;

public class ChatSendReq extends BaseReq{
    public String msgContent;
    public String msgType;
    public String followId;
    public List<String> followIdList;
    public String duration;
}
