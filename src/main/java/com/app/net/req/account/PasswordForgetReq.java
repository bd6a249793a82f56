/*
 * Password reset request body: a fixed service name, the captcha, the new password and its
 * one-time cid. It is Serializable, unlike LoginReq.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

import java.io.Serializable;

/**
 * 忘记密码
 */
public class PasswordForgetReq extends BaseReq implements Serializable {

    public String service = "smarthos.user.doc.passowrd.reset";
    // 验证码
    public String captcha;
    //密码
    public String docPassword;
    // 一次性code
    public String cid;
}
