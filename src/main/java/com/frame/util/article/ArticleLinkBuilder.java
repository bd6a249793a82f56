/*
 * Serialises an article object to JSON through JsonUtil; the result is null if writing fails.
 */
package com.frame.util.article;

import com.app.utiles.other.JsonUtil;

/**
 * 文章消息内容：文章（articleId、title、author）写成 JSON，收到后由 FollowMessage.getArticle() 读回
 */
public class ArticleLinkBuilder {

    public static String build(Object article) {
        return JsonUtil.toJson(article);
    }
}
