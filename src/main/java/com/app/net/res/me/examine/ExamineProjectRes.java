/*
 * Holds one examination item with its name, sample type and inspectionTypeId, plus creator id and
 * type. Jackson decodes it and ignores unknown keys.
 */
package com.app.net.res.me.examine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/*********************************************
 * <p>
 * 检查项目
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamineProjectRes implements Serializable {

  public String id;
  public String inspectionTypeId;
  public String itemName;
  public String sampleType;
  public Date createTime;
  public String creatorId;
  public String creatorType;

}
