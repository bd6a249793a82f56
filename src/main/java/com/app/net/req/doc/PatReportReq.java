/*
 * Request data with a doctor id, compatId, year and month as strings, a description and a list of
 * attachment ids, under a fixed service string.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

import java.util.List;

public class PatReportReq extends BaseReq {
    public  String service = "smarthos.follow.docpatapply.add";
    public  String docId;
    public  String compatId;
    public  String year;
    public  String month;
    public  String description;
    public  List<String> attaIdList;
}
