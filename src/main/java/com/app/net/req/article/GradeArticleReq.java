/*
 * Sends an article id with a Boolean isGrade under a fixed service name.
 */
package com.app.net.req.article;

import com.app.net.req.BaseReq;

/**
 * 是否推荐/推荐文章
 */
public class GradeArticleReq extends BaseReq {

    public String service = "smarthos.article.grade.modify";
    public String id;
    public Boolean isGrade;
}
