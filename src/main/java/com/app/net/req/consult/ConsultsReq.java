/*
 * Filter request data on BasePager with lists of consult types and statuses, a department id and a
 * choice flag; the flag is false and both lists are null until set.
 */
package com.app.net.req.consult;

import com.app.net.req.BasePager;

import java.util.ArrayList;

public class ConsultsReq extends BasePager{
    /*咨询类型*/
    public ArrayList<String> consultTypeList;
    /*状态*/
    public ArrayList<String> statusList;
    /*业务模块ID*/
    public String deptId;
    /*优质回复*/
    public boolean isChoice;
}
