/*
 * Setting request data with module and record ids, used flags, a price, a readme and silent start
 * and end times, all held as strings; no service string is set.
 */
package com.app.net.req.me.setting;

import com.app.net.req.BaseReq;

public class SettingReq extends BaseReq {
    public String moduleId;
    public String id;
    public String isUsed;
    public String servePrice;
    public String serveReadme;
    public String isSilentUsed;
    public String silentStarttime;
    public String silentEndtime;
}
