/*
 * Holds the doctor's private data: a silent-period flag with its start and end, the id card number
 * and type, the mobile number, and image URLs for both id card sides and the licence. Doc reads
 * and writes the mobile and id card through this object.
 */
package com.app.net.res.me.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/*********************************************
 * <p>
 * 账户和安全-doc隐私
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocPrivate implements Serializable {

  public String id;
  public boolean isSilentUsed;
  public Date silentStarttime;
  public Date silentEndtime;
  public String docIdcard;
  public String docIdcardType;
  public String docMobile;
  public String docIdcardAUrl;
  public String docIdcardBUrl;
  public String docLicenceUrl;


}
