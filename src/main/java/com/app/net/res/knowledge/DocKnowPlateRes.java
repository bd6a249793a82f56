/*
 * Holds one module entry from the server. isSelect is client-side selection state that starts
 * false, and unknown JSON keys are ignored on decoding.
 */
package com.app.net.res.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * 诊后专科小板块
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowPlateRes implements Serializable {

  public String id;
  public String moduleName;
  public String hosId;
  public boolean enabled;
  public String creatorId;
  public String creatorType;
  public Date createTime;

  public boolean isSelect = false;

}
