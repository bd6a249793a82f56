/*
 * Holds one doctor knowledge item decoded by Jackson, which skips unknown JSON keys, plus
 * client-only playback state in isPlay and audioPrograss. setDuration scales seconds to
 * milliseconds, and getDurationString then formats that value as minutes and seconds.
 */
package com.app.net.res.knowledge;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowDateRes implements Serializable {
  public String id;
  public String docId;
  public String knowUrl;
  public String knowTitle;
  public String description;
  public Date createTime;
  public Date modifyTime;
  public String isRecommend;
  public int likes;
  public int readNum;
  public String creatorId;
  public String creatorType;
  public String modifierId;
  public String modifierType;
  public int duration;
  public String docName;
  public int audioPrograss;
  public String msgVoiceLength;

  public boolean isPlay;

  public String getDurationString() {
    if (duration <= 0) {
      return "0'00''";
    }
    // Example: a duration of 95000 gives 95000/60000 = 1 and (95000%60000)/1000 = 35, so the text
    // is "1'35''". Leftover milliseconds are dropped.
    return (duration / 60000) + "'" + (duration % 60000 / 1000) + "''";
  }

  // stored in milliseconds
  public void setDuration(int duration) {
    // Input is in seconds, so 95 is stored as 95000. Inputs above about 2,147,483 seconds overflow
    // int.
    this.duration = duration * 1000;

  }

  public String getDescription() {
    // Falls back to a phrase built from docName when description is null or empty. If docName is
    // also null, the phrase contains the text "null".
    return TextUtils.isEmpty(description) ? "听听" + docName + "医生怎么说" : description;
  }
}
