/*
 * Full article view: the article, its stored content, a title picture, a doctor record, a content
 * string and the app content blocks, read by Jackson while ignoring unknown properties.
 */
package com.app.net.res.article;

import com.app.net.res.doc.SysAttachment;
import com.app.net.res.doc.SysDoc;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleVo implements Serializable {

    public DocArticle docArticle;
    public DocArticleContent content;

    public SysAttachment titlePic;
    public SysDoc userDocVO;

    public String articleContent;
    public List<DocArticleContentApp> contentApps;

}
