/*
 * Request that updates the third-party push device id, with its service id preset.
 */
package com.app.net.req.other.push;

import com.app.net.req.BaseReq;

public class PushIdReq extends BaseReq {

    /**
     * 三方推送id
     */
    public String deviceId;

    /**
     * 服务id
     */
    public String service = "smarthos.user.tokenstore.deviceid.modify";

}
