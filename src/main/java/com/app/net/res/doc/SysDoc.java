/*
 * Doctor account record with name, gender, title, skill, department and hospital, plus a push id.
 * Its getters map the gender code to a label and to avatar resources; the two icon getters carry
 * JsonIgnore, so Jackson does not write them out as JSON properties.
 */
package com.app.net.res.doc;

import android.text.TextUtils;

import com.app.utiles.other.IdCardUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gj.eye.doctor.R;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysDoc implements Serializable {
    /*docName	String	姓名
    docAvatar	String	头像
    deptId	String	科室ID
    deptName	String	科室名称
    hosId	String	医院ID
    hosName	String	医院名称*/
    public String id;
    public String docName;
    public String docGender;
    public String docType;
    public String docAvatar;
    public String docQrcode;
    public String docStatus;
    public String docDegree;
    /**
     * 医生专长
     */
    public String docSkill;
    /**
     * 头衔
     */
    public String docTitle;
    /**
     * 资历
     */
    public String docResume;
    public String deptId;
    public String deptName;
    public String hosId;
    public String hosName;

    public String docWords;
    public String docWordsMedia;
    public String docScoure;

    public String getGender() {
        if (TextUtils.isEmpty(docGender)) {
            return IdCardUtil.genderFromCode(docGender);
        }

        // For a non-empty code, "M" and "F" give the male and female labels and any other code the
        // unknown label.
        String docGenderString = "未知";
        if ("M".equals(docGender)) {
            docGenderString = "男";
        }
        if ("F".equals(docGender)) {
            docGenderString = "女";
        }
        return docGenderString;
    }


    /**
     * Male default avatar unless the code is exactly "F", e.g. null or "U" still yields the male
     * resource.
     */
    @JsonIgnore
    public int getDefaultIcon() {
        int docIcon = R.mipmap.default_head_doc_man;
        if ("M".equals(docGender)) {
            docIcon = R.mipmap.default_head_doc_man;
        }
        if ("F".equals(docGender)) {
            docIcon = R.mipmap.default_head_doc_woman;
        }
        return docIcon;
    }

    //分享使用的图标
    @JsonIgnore
    public int getShareDocIcon() {
        // Same gender rule as getDefaultIcon, picking the share-image resources.
        int docIcon = R.mipmap.share_doc_man;
        if ("M".equals(docGender)) {
            docIcon = R.mipmap.share_doc_man;
        }
        if ("F".equals(docGender)) {
            docIcon = R.mipmap.share_doc_woman;
        }
        return docIcon;
    }

    //推送id
    public String pushId;
}
