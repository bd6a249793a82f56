/*
 * Application request data with a doctor id, compatId, patient id, a description and a list of
 * attachment strings, under a fixed service string.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

import java.util.List;

/*请求数据*/
public class DocPlusApplyReq extends BaseReq {
     public  String service = "smarthos.appiontment.add";
     public  String docId;  /*医生ID*/
     public  String compatId;
     public  String patId; /*就诊人*/
     public  String description; /*说明*/
     /**
      * Stays null until the caller assigns a list.
      */
     public  List<String> attaList; /*附件*/
}
