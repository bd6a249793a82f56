/*
 * Article content record: body text, enabled flag, and creator and modifier ids, types and times.
 * Jackson reads it while ignoring unknown properties; enabled is boxed and stays null when absent.
 */
package com.app.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleContent implements Serializable {

    /**
     * ID
     */
    public String id;
    /**
     * 内容
     */
    public String content;
    /**
     * 是否可用
     */
    public Boolean enabled;
    /**
     * 创建者ID
     */
    public String creatorId;
    /**
     * 创建者类型
     */
    public String creatorType;
    /**
     * 创建时间
     */
    public Date createTime;
    /**
     * 修改者ID
     */
    public String modifierId;
    /**
     * 修改者类型
     */
    public String modifierType;
    /**
     * 修改时间
     */
    public Date modifyTime;
}
