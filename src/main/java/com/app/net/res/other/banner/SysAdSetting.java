/*
 * Describes one advertisement read from JSON: its name, image link, click behaviour and target,
 * layouts, client and user types, and display position. Entries are meant to be shown in ascending
 * showIndex order.
 */
package com.app.net.res.other.banner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysAdSetting implements Serializable {

    /**
     * Boxed Integer, so it stays null when the JSON has no value. Code that sorts by it must
     * handle null.
     */
    public Integer showIndex;//广告展示顺序号，从小到大排列展示
    public String adLayout;//广告链接跳转布局
    public String clientType;//App
    public String id;//uuid
    public String clickType;//official
    public String adName;//广告名称
    public String userType;//entusr
    public String clickVal;//链接地址
    public String clickLayout;//链接跳转布局
    public String adUrl;//点击跳转链接
}
