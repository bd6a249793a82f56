/*
 * Mobile change request body pairing captcha and cid with newCaptcha and newCid, plus docMobile,
 * under a fixed service name. It is Serializable.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

import java.io.Serializable;

public class PhoneBindingReq extends BaseReq implements Serializable {

    public String service = "smarthos.user.doc.mobile.modify";
    // 验证码
    public String captcha;
    // 手机号
    public String docMobile;
    // 一次性code
    public String cid;
    // 新验证码
    public String newCaptcha;
    // 新一次性code
    public String newCid;
}
