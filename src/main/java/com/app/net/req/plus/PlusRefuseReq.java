/*
 * Request refusing an add-on appointment by id with a reason, under the refusal service id.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusRefuseReq extends BaseReq {

    /**
     * 加号id
     */
    public String id;

    /**
     * 拒绝理由
     */
    public String refuseReason;

    public String service = "smarthos.appointment.refused.modify";

}
