/*
 * Holds a patient's private data read from JSON: mobile number, ID number and type, and birth
 * date, all as text.
 */
package com.app.net.res.pat.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatPrivate implements Serializable {

    public String patMobile;//患者手机号码
    public String patIdcard;//患者身份证号码
    public String patIdcardType;//患者证件类型
    public String patBirthday;//患者出生日期
}
