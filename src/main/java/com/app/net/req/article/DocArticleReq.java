/*
 * Paged article list query built on BasePager, with a Boolean isPublish that stays null unless
 * set.
 */
package com.app.net.req.article;

import com.app.net.req.BasePager;

/**
 * 专家文章列表
 */
public class DocArticleReq extends BasePager {
    public String service = "smarthos.doc.article.list";
    public Boolean isPublish;
}
