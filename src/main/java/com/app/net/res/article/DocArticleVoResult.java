/*
 * Article result with private fields and bean accessors, plus two helpers that read the doctor's
 * name and avatar so that callers need no null checks.
 */
package com.app.net.res.article;

import android.text.TextUtils;

import com.app.net.res.doc.SysAttachment;
import com.app.net.res.doc.SysDoc;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleVoResult implements Serializable {

    private DocArticle docArticle;
    private SysDoc sysDoc;
    private SysAttachment titlePic;

    public DocArticle getDocArticle() {
        return docArticle;
    }

    public void setDocArticle(DocArticle docArticle) {
        this.docArticle = docArticle;
    }

    public SysAttachment getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(SysAttachment titlePic) {
        this.titlePic = titlePic;
    }

    public SysDoc getSysDoc() {
        return sysDoc;
    }

    public void setSysDoc(SysDoc sysDoc) {
        this.sysDoc = sysDoc;
    }

    public String getDocName() {
        // Returns "" for a missing doctor or an empty name, so callers never get null;
        // getDocAvatar follows the same pattern.
        if (sysDoc == null) return "";
        if (TextUtils.isEmpty(sysDoc.docName)) return "";
        return sysDoc.docName;
    }

    public String getDocAvatar() {
        if (sysDoc == null) return "";
        if (TextUtils.isEmpty(sysDoc.docAvatar)) return "";
        return sysDoc.docAvatar;
    }
}
