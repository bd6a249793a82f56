/*
 * Request for the unread follow-up message count; it carries only its service id.
 */
package com.app.net.req.pat.group;

import com.app.net.req.BaseReq;

public class PatChatUnReadReq extends BaseReq {

    /**
     * 服务id
     */
    public String service = "nethos.follow.message.noread.count";

}
