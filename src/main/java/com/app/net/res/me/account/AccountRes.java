/*
 * Groups the account and security response into the doctor profile, its private data and the
 * commpat record, each decoded from its own nested JSON object.
 */
package com.app.net.res.me.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/*********************************************
 * <p>
 * 账户和安全
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountRes implements Serializable {

  public Doc doc;
  public DocPrivate docPrivate;
  public Commpat commpat;

}
