/*
 * Captcha response holding a captcha id and its value, read by Jackson with unknown properties
 * ignored.
 */
package com.app.net.res.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerificationCodeRes implements Serializable {

    /**
     * 验证码信息
     */
    public String cid;

    public String value;

}
