/*
 * Captcha check request body: the captcha and the one-time cid that came with it, under a fixed
 * service name.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

/**
 * 验证码比对
 */
public class VerificationComparisonReq extends BaseReq {

    public String service = "smarthos.captcha.check";
    // 验证码
    public String captcha;
    // 获取到验证码一次性code
    public String cid;
}
