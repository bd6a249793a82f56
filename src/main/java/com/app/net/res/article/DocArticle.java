/*
 * Doctor article record with ids, title, title picture id, summary, timestamps, type, rating flag,
 * read count, body text and a publish flag. Jackson reads it while ignoring unknown properties.
 */
package com.app.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticle implements Serializable {
    /**
     * ID
     */
    public String id;
    /**
     * 医生ID
     */
    public String docId;
    /**
     * 标题
     */
    public String title;

    /**
     * 标题图片ID
     */
    public String titlePicId;
    /**
     * 是否可用
     */
    public Boolean enable;
    /**
     * 摘要
     */
    public String remark;
    /**
     * 创建时间
     */
    public Date createTime;
    /**
     * 修改时间
     */
    public Date modifyTime;
    /**
     * 文章类型:知识库-KNOWLEDGE，我的文章-ARTICLE
     */
    public String articleType;
    /**
     * 是否评分
     */
    public boolean isGrade;
    /**
     * 阅读次数
     */
    public int readTimes;
    /**
     * 内容
     */
    public String content;

    /**
     * Primitive, so it reads as false when the response omits it.
     */
    public boolean publish; // 是否发布
}
