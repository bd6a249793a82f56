/*
 * Holds a doctor knowledge record decoded by Jackson. likes and readNum are boxed so that a
 * missing value stays null, and their getters turn that null into 0.
 */
package com.app.net.res.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/*********************************************
 * <p>
 * 医生知识
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnsKnowledge implements Serializable {
  public String id;
  public String docId;
  public String hosId;
  public String knowUrl;
  public String knowTitle;
  public String description;
  public Date createTime;
  public boolean isRecommend;
  private Integer likes;
  private Integer readNum;

  /**
   * On the first read of a null, writes 0 back into the field, so later reads also see 0. readNum
   * follows the same rule.
   */
  public Integer getLikes() {
    if (likes == null) {
      likes = 0;
    }
    return likes;
  }

  public void setLikes(Integer likes) {
    this.likes = likes;
  }

  public Integer getReadNum() {
    if (readNum == null) {
      readNum = 0;
    }
    return readNum;
  }

  public void setReadNum(Integer readNum) {
    this.readNum = readNum;
  }
}
