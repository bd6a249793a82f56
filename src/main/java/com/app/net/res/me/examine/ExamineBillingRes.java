/*
 * Holds one examination sheet as the server returns it. It includes the patient's name, id card
 * and phone, the main diagnosis, and the chosen inspection type and item names with the sample
 * type. It also links a follow-up, a consult and the doctor by id, and all codes stay raw strings.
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
public class ExamineBillingRes implements Serializable {

  public String id;
  public String followId;
  public String commpatName;
  public String commpatIdcard;
  public String commpatPhone;
  public String diagnosis;      //主要诊断
  public String docId;
  public String type;             //检查类型
  public String inspectionItemName;   //检查项目名称
  public String inspectionTypeName;   //检查类型名称
  public String sampleType;           //标本种类
  public String consultId;
  public Date createTime;
  public String creatorId;
  public String creatorType;

  public String sheetModule;

}
