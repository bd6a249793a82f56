/*
 * Request for one hospital news item, chosen by id, with its service id preset.
 */
package com.app.net.req.notice;

import com.app.net.req.BaseReq;

public class HospitalNoticeReq extends BaseReq {

    public String id;

    public String service = "smarthos.information.news.info";

}
