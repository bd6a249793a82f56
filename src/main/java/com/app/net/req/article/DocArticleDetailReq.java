/*
 * Article detail query by id. isRead is a primitive, so it is false unless set.
 */
package com.app.net.req.article;

import com.app.net.req.BaseReq;

/**
 *  查询文章详情
 */
public class DocArticleDetailReq extends BaseReq {

    public String service = "smarthos.doc.article.detail";
    public String id;
    public boolean isRead;
}
