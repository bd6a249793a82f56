/*
 * Carries the captcha value, its type and a cid returned from a code request. It is read from
 * JSON, and unknown fields are ignored.
 */
package com.app.net.res.other.code;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CodeRegisterResult implements Serializable {

    public String captcha;
    public String type;
    public String cid;
}
