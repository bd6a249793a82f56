/*
 * Request for the arrangeable appointment times; it holds only its service id.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusAgreeTimeReq extends BaseReq {

    public String service = "smarthos.appointment.arrange.time";

}
