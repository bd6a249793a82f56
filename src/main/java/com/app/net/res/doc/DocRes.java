/*
 * Profile of one doctor as Jackson reads it from JSON. Its getters turn codes into display values:
 * gender text, default and share avatar resources by gender, and counts that fall back to "0".
 * Several getters write their fallback back into the field, so a later read of the field sees the
 * default.
 */
package com.app.net.res.doc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gj.eye.doctor.R;

import java.io.Serializable;
import java.util.Date;

/**
 * @类名 医生信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocRes implements Serializable {
    public String id;
    public String docName;
    public String docType;
    public String docGender;
    public String docAvatar;
    public String docQrcode;
    public String docStatus;
    public String deptId;
    public String deptName;
    public String hosId;
    public String hosName;
    public String docWords;
    public String docWordsMedia;
    public String docSkill;
    public String docTitle;
    //资历
    public String docResume;
    public String creatorType;
    public String creatorId;
    public Date createTime;
    public String docScoure;
    public String famous;
    public String commentNum;
    public String docDegree;
    public Boolean hasFollow;
    private String fansNum;
    private String serveNum;
    private String patNum;

    /**
     * Null becomes false and is stored.
     */
    public boolean getFollow() {
        if (hasFollow == null) {
            hasFollow = false;
        }
        return hasFollow;
    }

    /**
     * "M" gives the male label, "F" the female one; null or any other code keeps the unknown
     * label.
     */
    public String getGender() {
        String docGenderString = "未知";
        if ("M".equals(docGender)) {
            docGenderString = "男";
        }
        if ("F".equals(docGender)) {
            docGenderString = "女";
        }
        return docGenderString;
    }

    public int getDefaultDocIcon() {
        // The male avatar is the fallback, so only "F" picks the female resource.
        int docIcon = R.mipmap.default_head_doc_man;
        if ("M".equals(docGender)) {
            docIcon = R.mipmap.default_head_doc_man;
        }
        if ("F".equals(docGender)) {
            docIcon = R.mipmap.default_head_doc_woman;
        }
        return docIcon;
    }

    public int getShareDocIcon() {

        // Same gender rule as getDefaultDocIcon, using the share-image resources.
        int docIcon = R.mipmap.share_doc_man;
        if ("M".equals(docGender)) {
            docIcon = R.mipmap.share_doc_man;
        }
        if ("F".equals(docGender)) {
            docIcon = R.mipmap.share_doc_woman;
        }
        return docIcon;
    }

    /**
     * Null becomes an empty string and is stored.
     */
    public String getDocScoure() {
        if (TextUtils.isEmpty(docScoure)) {
            docScoure = "";
        }
        return docScoure;
    }

    /**
     * Empty or null counts are reported as "0", e.g. a missing fansNum reads "0"; the value stays
     * text and is not parsed.
     */
    public String getFansNum() {
        if (TextUtils.isEmpty(fansNum)) {
            fansNum = "0";
        }
        return fansNum;
    }

    public String getServeNum() {
        if (TextUtils.isEmpty(serveNum)) {
            serveNum = "0";
        }
        return serveNum;
    }

    public String getPatNum() {
        if (TextUtils.isEmpty(patNum)) {
            patNum = "0";
        }
        return patNum;
    }
}
