/*
 * Serializable data object for a document article, mapped from JSON where unknown keys are
 * skipped; the grade flag arrives as text.
 */
package com.app.net.res.me.article;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class DocArticle implements Serializable{
	public String id;
    public String title;
    public Date createTime;
    public String creatorId;
    public String creatorType;
    public String modifyTime;
    public String modifierId;
    public String modifierType;
    public String readCount;
    public String isGrade;
    public String docId;
    public String content;
    public String  picUrl;
    /**
     * True only for the exact text "true"; null, "false" or "TRUE" all give false.
     */
    public boolean isGrade(){
    	return "true".equals(isGrade);
    }
}
