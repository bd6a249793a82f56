/*
 * Request listing add-on appointments, optionally filtered by whether they are handled.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusListReq extends BaseReq {

    /**
     * 可不传
     * 未处理：NO_ARRANGE               已处理：ARRANGE
     */
    public String numStatus;


    public String service = "smarthos.appointment.list";

}
