/*
 * Request body for adding or modifying an article: id, summary, title, type, publish flag and the
 * contentApps list. isPublish is a Boolean, so it can stay null when not set.
 */
package com.app.net.req.article;

import com.app.net.req.BaseReq;
import com.app.net.res.article.DocArticleContentApp;

import java.util.List;

/**
 *  专家文章新增或修改
 */
public class AddArticleReq extends BaseReq {

    public String service = "smarthos.article.add";
    public String id;
    // 文章摘要
    public String content;
    // 文章标题
    public String title;
    // 文章类型
    public String articleType;
    // 是否发布
    public Boolean isPublish;

    public List<DocArticleContentApp> contentApps;
}
