/*
 * Article summary of id, title and author; Jackson skips unknown properties when reading it.
 */
package com.app.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleBean implements Serializable {

    public String articleId;
    public String title;
    public String author;

}
