/*
 * Holds one medical card binding read from JSON: the platform patient, the linked person, the
 * record number, and the booking hospitals with their names.
 */
package com.app.net.res.pat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * @help 就诊卡列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCommonPatRecord implements Serializable {
    public String patId;//(平台用户ID)所属患者Id
    public String compatId;//关联人ID
    public String compatRecord;//病例卡号
    public String bookHosId;//挂号号源医院(多个以英文逗号隔开)
    public String bookHosName;//挂号号源医院名称
    public UserCommonPatRecord(){}
}
