/*
 * Serializable article reference of id, title and author, with no Jackson annotations.
 */
package com.app.net.res.article;

import java.io.Serializable;

public class ChatArticle implements Serializable{

    /**
     * 文章ID
     */
    public String articleId;

    public String title;

    /**
     * 文章作者
     */
    public String author;
}
