/*
 * Request for one add-on appointment's details by its id.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusDetailReq extends BaseReq {

    /**
     * 加号id
     */
    public String id;

    public String service = "smarthos.appointment.detail";

}
