/*
 * Holds one news or notice item read from JSON: title, content or link, author, type, tag, source,
 * counters, cover image, pin flag and display order. Counters and flags are boxed, so they can be
 * null.
 */
package com.app.net.res.other.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InformationNews implements Serializable {

    public String id;
    public String title;//新闻标题
    public String content;//新闻内容, 也可以是Url
    public String authorName;//作者(官方或专家)
    public String newsType;//新闻类型,系统类型
    public String tagName;//新闻标签
    public String sourceName;//新闻引用来源
    public String sourceUrl;//引用新闻来源网址连接地址
    public Integer viewCount;//浏览次数
    public Integer likesCount;//点赞数
    public Date createTime;//创建时间, 用于新闻排序
    public String titleCoverImg;//新闻标题中的图片主封面与缩略图
    public Boolean top; //是否置顶
    public Integer showIndex; //公告显示 顺序

    /**
     * Turns a missing count into 0 and stores it back, so later reads of the field also see 0.
     * likesCount has no such default.
     */
    public Integer getViewCount() {
        if (viewCount == null)
            viewCount = 0;
        return viewCount;
    }
}
