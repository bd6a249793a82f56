/*
 * Holds a patient's basic profile read from JSON, with derived display values. Age defaults to
 * "0". getPatNameHint builds a masked name once and caches it in a private field. getSex maps the
 * gender code to display text.
 */
package com.app.net.res.pat;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pat implements Serializable {

    public String id;//患者id
    public String patName;//患者姓名
    private String patNameHint;//患者隐藏名
    public String patNickname;//患者昵称
    public String patAvatar;//患者头像
    public String patGender;//患者性别
    public String patAge;//患者年龄
    public String patStatus;//患者账号状态
    public String groupName;//项目名称
    public String illNumber;//患者ID号

    /**
     * Empty or null becomes "0" and is written back to patAge.
     */
    public String getPatAge() {
        if (TextUtils.isEmpty(patAge))
            patAge = "0";
        return patAge;
    }

    /**
     * A hint already set is returned unchanged. Otherwise the first character of patName is kept
     * and each later char becomes "*", so "ABC" gives "A**". An empty or null name returns "" and
     * caches nothing, so a later call tries again.
     */
    public String getPatNameHint() {
        if (!TextUtils.isEmpty(patNameHint))
            return patNameHint;
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(patName))
            return "";
        for (int i = 0; i < patName.length(); i++) {
            if (i == 0)
                sb.append(patName.charAt(0));
            else
                sb.append("*");
        }
        patNameHint = sb.toString();
        return patNameHint;
    }

    /**
     * "M" yields "男" and "F" yields "女". Any other value, including null or lowercase, stays "未知".
     */
    public String getSex() {
        String sex = "M".equals(patGender) ? "男" : "未知";
        sex = "F".equals(patGender) ? "女" : sex;
        return sex;
    }
}
