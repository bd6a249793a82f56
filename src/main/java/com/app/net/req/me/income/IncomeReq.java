/*
 * BasePager request data that adds only a fixed service string.
 */
package com.app.net.req.me.income;

import com.app.net.req.BasePager;

public class IncomeReq extends BasePager{
    public String service = "smarthos.pay.makemoney.list";
}
