/*
 * Holds one like record that links a creator, by id and type, to a knowledge item through
 * knowledgeId. createTime stays a raw string rather than a Date.
 */
package com.app.net.res.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/*********************************************
 * <p>
 * 医生知识点赞
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnsKnowledgeLikes implements Serializable {
  public String id;
  public String knowledgeId;
  public String createTime;
  public String creatorId;
  public String creatorType;
}
