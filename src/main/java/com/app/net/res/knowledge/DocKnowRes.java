/*
 * Wraps a DocKnowDateRes with the current user's like flag and the doctor details used for
 * sharing. The gender code picks drawable resources. setDocName copies the top-level doctor name
 * into the nested item so that its description fallback can use it.
 */
package com.app.net.res.knowledge;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gj.eye.doctor.R;

import java.io.Serializable;

/*********************************************
 * <p>
 * 医生知识接口
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocKnowRes implements Serializable {
  public DocKnowDateRes snsKnowledge;
  public boolean islikes; //当前是否点赞

  //分享处理
  public String docName;          //医生名称
  public String docAvatar;           //头像地址
  public String docTitle;
  public String docHosName;
  public String docDeptName; //科室名称
  public String docGender;

  public String moduleName; //模块名称
  @JsonIgnore
  public boolean issue;     //是否处理分享后续数据的匹配


  /**
   * Only "F" selects the woman icon. "M", null or any other code falls back to the man icon.
   */
  @JsonIgnore
  public int getDefaultIcon() {
    if ("M".equals(docGender)) { //男
      return R.mipmap.default_head_doc_man;
    } else if ("F".equals(docGender)) {//女
      return R.mipmap.default_head_doc_woman;
    }
    return R.mipmap.default_head_doc_man;
  }

  /**
   * Uses the same gender rule as getDefaultIcon, but picks the share image.
   */
  @JsonIgnore
  public int getShareDocIcon() {
    if ("M".equals(docGender)) { //男
      return R.mipmap.share_doc_man;
    } else if ("F".equals(docGender)) {//女
      return R.mipmap.share_doc_woman;
    }
    return R.mipmap.share_doc_man;
  }

  /**
   * Does nothing when docName is empty or snsKnowledge is null, so the nested name is left as
   * decoded.
   */
  public void setDocName() {
    if (!TextUtils.isEmpty(docName)) {
      if (snsKnowledge != null) {
        snsKnowledge.docName = docName;
      }
    }
  }

}
