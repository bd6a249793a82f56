/*
 * Request data with a fixed service string and a doctor id.
 */
package com.app.net.req.me.article;

import com.app.net.req.BaseReq;

public class ArticleReq extends BaseReq {
    public String service = "smarthos.user.doc.article.list";
    public String docId;
}
