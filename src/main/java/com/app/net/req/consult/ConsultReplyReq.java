/*
 * Reply request data on BasePager with consult id, content type, content and duration; unlike most
 * sibling requests, its service field has no default and stays null until assigned.
 */
package com.app.net.req.consult;

import com.app.net.req.BasePager;

/**
 * 回复内容请求
 */
public class ConsultReplyReq extends BasePager {
    public String service;
    public String consultId;
    public String replyContentType;
    public String replyContent;
    public String duration;
}
