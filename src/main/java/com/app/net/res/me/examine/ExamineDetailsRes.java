/*
 * Holds the detail view of one examination sheet. It includes patient identity and record number,
 * diagnosis, symptom and remark, the doctor's id and name, and the inspection type, item and
 * sample type. Unlike the billing view, it carries no follow-up or consult id.
 */
package com.app.net.res.me.examine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/*********************************************
 * <p>
 * 检查单子 选的项目列表单子
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamineDetailsRes implements Serializable {

  public String id;
  public String commpatName;    //就诊人姓名
  public String commpatIdcard;  //身份证号
  public String commpatPhone;   //手机号
  public String compatRecord;   //病历号
  public String diagnosis;      //主要诊断
  public String symptom;        //主要症状
  public String remark;         //备注
  public String docId;
  public String docName;        //医生姓名
  public String type;             //检查类型
  public String inspectionItemName;   //检查项目名称
  public Date createTime;
  public String inspectionTypeName;   //检查类型名称
  public String sampleType;           //标本种类

}
