/*
 * Response wrapper holding a single DocArticle, with unknown JSON properties ignored.
 */
package com.app.net.res.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleRes implements Serializable {

    public DocArticle docArticle;
}
