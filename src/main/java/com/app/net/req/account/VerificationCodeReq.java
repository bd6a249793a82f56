/*
 * Request body holding only a mobile number; it declares no service field of its own.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

public class VerificationCodeReq extends BaseReq {

    // 手机号
    public String mobile;
}
