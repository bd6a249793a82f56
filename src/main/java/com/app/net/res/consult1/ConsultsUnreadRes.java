/*
 * Holds consult counts returned by the server as strings, one per consult state plus the unread
 * message count; no conversion is done here.
 */
package com.app.net.res.consult1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultsUnreadRes implements Serializable {

    public String noHandleConsultCount;
    public String needCommentConsultCount;
    public String goingConsultCount;
    public String needPayConsultCount;
    public String alreadyReplyConsultCount;
    public String alreadyConsultCount;
    public String noHandleDeptConsultCount;
    public String noReadMessageCount;

}
