/*
 * Holds one income entry: a business type code, the patient's name and avatar, the amount as a
 * string, and the time the income was recorded.
 */
package com.app.net.res.me.income;

import com.app.net.res.BaseResult;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/*********************************************
 * <p>
 * 数据 列表的bean
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeSourceRes extends BaseResult{

  public String bizType;
  public String patName;
  public String patAvatar;// 患者头像
  public String amount;

  //查询记录时间
  public Date incomeTime;

  // 服务类型
  @JsonIgnore
  public String getIncomeProject(){
    // Maps "PLATFORMPIC" and "ONE2ONEPIC" to display labels and returns an empty string for any
    // other code or null. Because of @JsonIgnore, the label never appears in JSON.
    String string = "";
    if ("PLATFORMPIC".equals(bizType)) {
      string = "科室问诊";
    }

    if ("ONE2ONEPIC".equals(bizType)) {
      string = "图文问诊";
    }
    return string;
  }
  
}
