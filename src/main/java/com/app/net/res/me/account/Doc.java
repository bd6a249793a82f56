/*
 * Holds the doctor profile for account and security. The phone and id card accessors go through
 * getDocPrivate, which creates an empty DocPrivate when none was decoded. As a result, they never
 * dereference a null docPrivate.
 */
package com.app.net.res.me.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/*********************************************
 * <p>
 * 账户和安全-doc
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class Doc implements Serializable {

  public String id;
  public String docName;
  public String docStatus;
  public String hosId;
  public String hosName;
  public String deptId;
  public String deptName;
  public String docTitle;
  public String docGender;
  public String docSkill;
  public String docResume;
  public String docWords;
  public String docWordsMedia;
  public String docAvatar;
  public String docScoure;
  public String docQrcode;
  public String docType;
  public String docDegree;
  public String pushId;

  // 是否申请验证
  public boolean isLogin;

  // 医生隐私 DocPrivate
  public DocPrivate docPrivate;


  /**
   * Lazily stores a new DocPrivate, so calling setPhone on a doctor without private data keeps the
   * number in that new object.
   */
  public DocPrivate getDocPrivate() {
    if (docPrivate == null) {
      docPrivate = new DocPrivate();
    }
    return docPrivate;
  }

  public String getPhone() {
    return getDocPrivate().docMobile;
  }

  public void setPhone(String phone) {
    getDocPrivate().docMobile = phone;
  }


  /**
   * Returns null until docIdcard has been set, either by decoding or on the object created above.
   */
  public String getNumberId() {
    return getDocPrivate().docIdcard;
  }
  
}
