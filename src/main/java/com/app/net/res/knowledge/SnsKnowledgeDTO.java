/*
 * Pairs an SnsKnowledge with the like flag, doctor details and client playback state for display.
 * duration is formatted as milliseconds, and no scaling setter exists here, so the value must
 * arrive already in milliseconds.
 */
package com.app.net.res.knowledge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/*********************************************
 * <p>
 * 医生知识
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnsKnowledgeDTO implements Serializable {
  public SnsKnowledge snsKnowledge;

  public boolean islikes;

  public String docName;
  public String docAvatar;
  public String docTitle;
  public String docHosName;
  public String docDeptName;
  public int duration;
  public int audioPrograss;

  public boolean isPlay;

  public String getDurationString() {
    if (duration <= 0) {
      return "0'00''";
    }
    return (duration / 60000) + "'" + (duration % 60000 / 1000) + "''";
  }
}
