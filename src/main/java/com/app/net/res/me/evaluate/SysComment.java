/*
 * Holds one comment with its target, score, audit status and content, all kept as strings.
 */
package com.app.net.res.me.evaluate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysComment implements Serializable {
  public String commenteeId; //被评价者id
  public String commenteeType;//被评价者
  public String moduleDiyStr;//会诊类型
  public String auditStatus;//评论审核状态
  public String score;//评论分数
  public String content; //评论的内容
  public String number;//编号

  /**
   * Maps the raw code to a display label. "ONE2ONEPIC" and "PLATFORMPIC" each get their own label,
   * and any other value or null gives an empty string. Reading the field directly still gives the
   * raw code.
   */
  public String getModuleDiyStr() {
    String string = "";
    if ("ONE2ONEPIC".equals(moduleDiyStr)) {
      string = "在线咨询";
    }

    if ("PLATFORMPIC".equals(moduleDiyStr)) {
      string = "科室咨询";
    }
    return string;
  }

  public String moudleId;
  public String moudleType;
  public Date createTime;

}
