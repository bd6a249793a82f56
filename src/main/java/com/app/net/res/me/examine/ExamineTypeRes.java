/*
 * Holds one examination type with its inspection name, a type code, creation time, and creator id
 * and type. Jackson skips unknown JSON keys when decoding it.
 */
package com.app.net.res.me.examine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/*********************************************
 * <p>
 * 检查类型
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamineTypeRes implements Serializable {

  public String id;
  public String inspectionName;
  public String type;
  public Date createTime;
  public String creatorId;
  public String creatorType;

}
