/*
 * Welcome-picture request like LaunchReq, but also carrying a preset picture size.
 */
package com.app.net.req.other.loading;

import com.app.net.req.BaseReq;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LaunchReq2 extends BaseReq {

    public String service = "smarthos.system.welcome.pic.get";

    /**
     * 用户类型
     */
    public String userType = "DOC";

    /**
     * Sizes are strings; setting either to null makes Jackson omit it.
     */
    public String picHeight = "180";
    public String picWidth = "90";
}
