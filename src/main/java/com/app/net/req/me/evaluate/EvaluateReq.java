/*
 * BasePager request data with a commentee id and two preset strings.
 */
package com.app.net.req.me.evaluate;

import com.app.net.req.BasePager;

public class EvaluateReq extends BasePager {
    public String commenteeId;
    public String service = "smarthos.system.comment.list.page";
    /**
     * Holds CONSULT_INFO unless the caller reassigns it.
     */
    public String sysModuleType = "CONSULT_INFO";
}
