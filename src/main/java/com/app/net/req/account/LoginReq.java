/*
 * Login request body: a fixed service name, the password, the mobile number and the device id.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

/**
 * 登录
 */
public class LoginReq extends BaseReq {

    public String service = "smarthos.user.doc.login";

    // 密码
    public String docPassword;
    // 手机号
    public String docMobile;

    // 设备ID
    public String deviceId;
}
