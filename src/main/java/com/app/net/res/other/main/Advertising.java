/*
 * Describes an advertisement read from JSON, including creator and modifier audit fields. Every
 * field, even showIndex and the times, is kept as a raw string. So unlike SysAdSetting, ordering
 * by showIndex compares text unless it is parsed first.
 */
package com.app.net.res.other.main;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertising {

    public String showIndex;
    public String creatorId;
    public String modifierType;
    public String clickType;
    public String modifyTime;
    public String createTime;
    public String adName;
    public String userType;
    public String modifierId;
    public String creatorType;
    public String adLayout;
    public String id;
    public String clickLayout;
    public String clientType;
    public String adUrl;
    public String clickVal;
}
