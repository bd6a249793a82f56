/*
 * Request approving an add-on appointment by id, giving the visit date, the morning or afternoon
 * slot and a reply remark.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusAgreeReq extends BaseReq {

    /**
     * 加号id
     */
    public String id;

    /**
     * 出诊时间
     */
    public String arrangeTime;

    /**
     * 出诊上下午
     */
    public String ampm;

    /**
     * 回复信息
     */
    public String remark;

    public String service = "smarthos.appointment.agree.modify";

}
