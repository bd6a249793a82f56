/*
 * Maps a gender code to its display text and to a default avatar drawable: doctors get one of two
 * avatars and patients one of three.
 */
package com.app.utiles.other;

import com.gj.eye.doctor.R;

/**
 * 性别（"M" 男，"F" 女）对应的文字和默认头像
 */
public class DefaultAvatars {

    public static String getGenderText(String gender) {
        return "M".equals(gender) ? "男" : "F".equals(gender) ? "女" : "未知";
    }

    /** 只有 "F" 用女医生头像，其余用男医生头像 */
    public static int getDoctorAvatarRes(String gender) {
        return "F".equals(gender) ? R.mipmap.default_head_doc_woman : R.mipmap.default_head_doc_man;
    }

    /**
     * Same result as getDoctorAvatarRes, so a null or unknown code also gets the male doctor
     * avatar.
     */
    public static int getDefaultAvatar(String gender) {
        return getDoctorAvatarRes(gender);
    }

    /**
     * A code that is neither "M" nor "F", null included, gets the third, neutral patient avatar.
     */
    public static int getPatientAvatarRes(String gender) {
        return "M".equals(gender) ? R.mipmap.default_head_pat_man
                : "F".equals(gender) ? R.mipmap.default_head_pat_woman : R.mipmap.default_head_pat;
    }
}
