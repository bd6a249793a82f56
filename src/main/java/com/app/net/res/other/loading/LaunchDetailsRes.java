/*
 * Deserializes the launch screen's welcome entry: its name, what a tap does through clickType,
 * clickVal and clickLayout, and the picture nested as WelcomePic. Unknown JSON fields are skipped
 * at both levels, and any field the answer omits stays null.
 */
package com.app.net.res.other.loading;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 启动页详情：欢迎图片和点击后的跳转
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LaunchDetailsRes implements Serializable {

    public String id;
    public String adName;//广告名称
    public String clickType;//点击类型，URL打开网页
    public String clickVal;//链接地址
    public String clickLayout;//链接跳转布局
    /**
     * Null when the answer has no picture, so callers must check it before calling getImgUrl.
     */
    public WelcomePic sysAdWelcomePic;//欢迎图片

    public String getAdName() {
        return adName;
    }

    public String getClickType() {
        return clickType;
    }

    public String getClickVal() {
        return clickVal;
    }

    public String getClickLayout() {
        return clickLayout;
    }

    public WelcomePic getSysAdWelcomePic() {
        return sysAdWelcomePic;
    }

    /**
     * Nested picture record; getImgUrl returns null when the answer carries no picture URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WelcomePic implements Serializable {
        public String id;
        public String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
