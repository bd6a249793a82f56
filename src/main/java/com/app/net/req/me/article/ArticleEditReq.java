/*
 * Article request data with an id, a title, a picture URL, content and a flag; no service string
 * is set.
 */
package com.app.net.req.me.article;

import com.app.net.req.BaseReq;

public class ArticleEditReq extends BaseReq{
    public String id;
    public String title;
    public String picUrl;
    public String content;
    /**
     * Defaults to false.
     */
    public boolean isGrade;
}
