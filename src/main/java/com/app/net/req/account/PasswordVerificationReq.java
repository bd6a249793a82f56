/*
 * Password check request body: a fixed service name plus the password to compare. It is
 * Serializable.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

import java.io.Serializable;

/**
 * 密码验证
 */
public class PasswordVerificationReq extends BaseReq implements Serializable {

    public String service = "smarthos.user.doc.password.check";
    // 密码
    public String docPassword;
}
