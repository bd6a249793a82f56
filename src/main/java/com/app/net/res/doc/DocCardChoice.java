/*
 * Holds the three content lists of a doctor's featured card (knowledge items, articles,
 * consultations) as read by Jackson, which skips unknown JSON keys. Each getter swaps a null list
 * for a new empty ArrayList and stores it, so callers can iterate or add without null checks.
 */
package com.app.net.res.doc;

import com.app.net.res.article.DocArticleRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @类名 精选名片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocCardChoice implements Serializable {

    /**
     * 知识
     */
    private List<DocKnowRes> snsKnowledgeList;

    /**
     * 文章
     */
    private List<DocArticleRes> userDocArticleList;

    /**
     * 咨询
     */
    private List<ConsultsRes> consultInfoList;

    public List<DocKnowRes> getSnsKnowledgeList() {
        // A missing or JSON-null list is created here and kept in the field, so items added to the
        // returned list stay in this object.
        if (snsKnowledgeList == null)
            snsKnowledgeList = new ArrayList<DocKnowRes>();
        return snsKnowledgeList;
    }

    /**
     * Passing null is allowed; the next getSnsKnowledgeList call replaces it with an empty list.
     */
    public void setSnsKnowledgeList(List<DocKnowRes> snsKnowledgeList) {
        this.snsKnowledgeList = snsKnowledgeList;
    }

    public List<DocArticleRes> getUserDocArticleList() {
        if (userDocArticleList == null)
            userDocArticleList = new ArrayList<DocArticleRes>();
        return userDocArticleList;
    }

    public void setUserDocArticleList(List<DocArticleRes> userDocArticleList) {
        this.userDocArticleList = userDocArticleList;
    }

    public List<ConsultsRes> getConsultInfoList() {
        if ((consultInfoList == null)) {
            consultInfoList = new ArrayList<ConsultsRes>();
        }
        return consultInfoList;
    }

    public void setConsultInfoList(List<ConsultsRes> consultInfoList) {
        this.consultInfoList = consultInfoList;
    }

}
