/*
 * Holds one medical record entry read from JSON: the visit content, the diagnosis and creation
 * times, an attachment flag, and the record and patient ids. JSON fields with no matching field
 * are skipped.
 */
package com.app.net.res.me.record;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordDetailsRes implements Serializable {

    public String medContent;//就诊内容
    public Date medicalTime;//诊断时间
    public String hasAtta;//是否有附件
    public String id;//记录id
    public String patId;//患者id
    public Date createTime;//创建时间
}
