/*
 * Request data on BasePager with a consult id, an illness name and a disagree reason.
 */
package com.app.net.req.consult;

import com.app.net.req.BasePager;

public class ConsultDetailsReq extends BasePager {
    public String consultId;
    public String illnessName;
    public String disagreeReason;
}
