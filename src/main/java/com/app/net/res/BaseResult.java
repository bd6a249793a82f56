/*
 * Common response base that Jackson reads while ignoring unknown properties; it holds the result
 * code, message, success flag, login token and optional paging data.
 */
package com.app.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResult implements Serializable {

    public Paginator page;

    /**
     * 结果码
     */
    public String code;

    /**
     * 提示信息
     */
    public String msg;

    /**
     * 是否成功
     */
    public boolean succ;

    /**
     * 登录key
     */
    public String token;
}
