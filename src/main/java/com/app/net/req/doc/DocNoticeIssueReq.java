/*
 * Notice request data with a type, start and end dates held as strings, the content text and a
 * push flag.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

public class DocNoticeIssueReq extends BaseReq {
    public String service = "";
    public String noticeType; /*公告类型*/
    public  String  noticeStartDate; /*通知开始时间*/
    public  String  noticeEndDate; /*通知结束时间*/
    public  String  content; /*通知内容*/
    /**
     * A primitive boolean, so it is false unless the caller sets it.
     */
    public   boolean  isPush;  /*是否推送模板消息*/
}
