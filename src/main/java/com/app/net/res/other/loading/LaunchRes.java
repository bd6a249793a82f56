/*
 * Holds one launch parameter as a key and value, with an owning hospital id and a remark. Unlike
 * most responses here, it is not Serializable.
 */
package com.app.net.res.other.loading;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LaunchRes {

    public String paramValue;//参数值
    public String paramKey;//参数键
    public String hosId;//医院id
    public String remark;//描述
}
