/*
 * Request to generate a booking captcha, carrying a compat id plus booking number and hospital
 * ids.
 */
package com.app.net.req.other.code;

import com.app.net.req.BaseReq;

public class CodeRegisterReq extends BaseReq {

    public String service = "nethos.book.captcha.generate";

    public String compatId;

    public Integer bookNumId;

    public Integer bookHosId;

}
