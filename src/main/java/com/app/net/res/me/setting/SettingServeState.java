/*
 * Holds the state of one settings module or service read from JSON: its id, price, on/off flag,
 * quiet-hours flag and quiet-hours bounds. Here the bounds are numbers, unlike the text times in
 * SettingDocServe.
 */
package com.app.net.res.me.setting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingServeState implements Serializable {

    public String moduleId;//模块id
    public String servePrice;//模块总开关下的服务开关价格
    public boolean isUsed;//模块总开关or服务开关的开启状态
    public boolean isSilentUsed;//模块:静默音时间的开启状态
    public long silentStarttime;//静默开始时间
    public long silentEndtime;//静默结束时间
}
