/*
 * Pairs one SysComment with a Pat record, both decoded from nested JSON objects.
 */
package com.app.net.res.me.evaluate;

import com.app.net.res.pat.Pat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateRes implements Serializable {
  public Pat userPat;
  public SysComment sysComment;

}
