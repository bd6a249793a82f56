/*
 * Extends BaseResult with the doctor's total, current-month and balance amounts, all kept as
 * strings. It also carries a list of IncomeSourceRes entries, which stays null when the key is
 * absent.
 */
package com.app.net.res.me.income;

import com.app.net.res.BaseResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/*********************************************
 * <p>
 * 医生收入
 * </p>
 *********************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeRes extends BaseResult{

  public String allAmount;
  public String currentMonthAmount;
  public String balance;
  
  public List<IncomeSourceRes> list;
  
}
