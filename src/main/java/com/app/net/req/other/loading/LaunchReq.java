/*
 * Start-page picture request preset to the DOC user type; Jackson leaves out any null field when
 * writing it.
 */
package com.app.net.req.other.loading;

import com.app.net.req.BaseReq;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LaunchReq extends BaseReq {

    public String service = "smarthos.system.startpagepicture.get";

    /**
     * 用户类型
     */
    public String userType = "DOC";
}
