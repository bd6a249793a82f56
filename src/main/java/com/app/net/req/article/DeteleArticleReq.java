/*
 * Deletes one article, identified by id, under a fixed service name.
 */
package com.app.net.req.article;

import com.app.net.req.BaseReq;

/**
 * 删除文章
 */
public class DeteleArticleReq  extends BaseReq {
   public String service = "smarthos.article.delete";
   public String id;
}
