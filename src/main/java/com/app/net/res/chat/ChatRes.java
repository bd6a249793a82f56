/*
 * Response for a chat page: a base result with the other party in obj and the messages in list.
 */
package com.app.net.res.chat;

import com.app.net.res.BaseResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRes extends BaseResult implements Serializable {
    public ChatOtherRes obj;
    public List<FollowMessage> list;
}
