/*
 * Holds a commpat person's name, gender, mobile and id card fields as plain strings. commpatIdcard
 * and compatIdcard are separate fields, each filled from its own JSON key.
 */
package com.app.net.res.me.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/*********************************************
 * <p>
 * 账户和安全-协助人
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class Commpat implements Serializable {

  public String id;
  public String self;
  public String commpatName;
  public String commpatGender;
  public String commpatMobile;
  public String commpatIdcard;
  public String commpatIdcardType;
  public String compatIdcard;

}
