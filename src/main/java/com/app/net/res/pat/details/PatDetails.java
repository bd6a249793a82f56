/*
 * Combines a doctor's view of one patient: the follow relation, the patient profile, private
 * contact and ID data, and the doctor's groups. Its getters create empty nested objects on first
 * access, so the derived getters can read through them without null checks. The name feeds the
 * cached pinyin initials used for letter sections. Group labels come from groupNames first and
 * fall back to docPatGroupList, joined by two spaces.
 */
package com.app.net.res.pat.details;

import android.text.TextUtils;

import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.DocPatGroup;
import com.app.utiles.other.IdCardUtil;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.PinyinUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatDetails implements Serializable {

    public FollowDocpat followDocpat;
    public boolean groupMember;//是否收费粉丝
    public String patAge;//患者年龄
    public String patArea;//患者所在地区,年月日
    public Pat userPat;//患者表信息
    public List<DocPatGroup> docPatGroupList;//医生患者分组

    private PatPrivate userPatPrivate;//患者隐私表信息

    /**
     * Creates and stores an empty FollowDocpat when none was set. getUserPat and getUserPatPrivate
     * do the same, so callers always get an object, and writes such as setPhone go into the stored
     * one.
     */
    public FollowDocpat getFollowDocpat() {
        if (followDocpat == null)
            followDocpat = new FollowDocpat();
        return followDocpat;
    }

    public Pat getUserPat() {
        if (userPat == null)
            userPat = new Pat();
        return userPat;
    }

    public PatPrivate getUserPatPrivate() {
        if (userPatPrivate == null)
            userPatPrivate = new PatPrivate();
        return userPatPrivate;
    }

    /**
     * The doctor-side display name wins. When it is empty, the profile's patName is used, which
     * may itself be null.
     */
    public String getName() {
        String n = getFollowDocpat().getPatDisplayname();
        if (TextUtils.isEmpty(n))
            n = getUserPat().patName;
        return n;
    }

    public String getPhone() {
        return getUserPatPrivate().patMobile;
    }

    public void setPhone(String phone) {
        getUserPatPrivate().patMobile = phone;
    }

    public boolean isVip() {
        return getFollowDocpat().getVipStatus();
    }

    /**
     * A missing, unparsable or zero patAge becomes 0, which then falls back to an age from the
     * private ID number. So a stored age of "0" is treated the same as none.
     */
    public int getAge() {
        int age = NumberUtils.parseInt(patAge, 0);
        if (age == 0) {
            age = IdCardUtil.getAge(getUserPatPrivate().patIdcard);
        }
        return age;
    }

    //拼音
    private String nameLetter;

    /**
     * Initials are computed from getName once and cached. setNameLetter can override them, and
     * setting an empty value makes the next call compute them again.
     */
    public String getNameLetter() {
        if (TextUtils.isEmpty(nameLetter)) {
            nameLetter = PinyinUtil.getInitials(PinyinUtil.toPinyin(getName(), true));
            nameLetter = PinyinUtil.formatInitials(nameLetter);
        }
        return nameLetter;
    }

    public void setNameLetter(String nameLetter) {
        this.nameLetter = nameLetter;
    }

    /** The letter section the patient is listed under. */
    public String getPatGroupName() {
        return getNameLetter();
    }

    //id
    private List<String> groupIds;

    public List<String> getGroupIds() {
        if (groupIds == null)
            groupIds = new ArrayList<>();
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    //name
    private List<String> groupNames;

    public List<String> getGroupNames() {
        if (groupNames == null) {
            groupNames = new ArrayList<>();
        }
        return groupNames;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    //获取群名字, DB或列表
    public String getGroupNameValue() {
        // Names from groupNames, with "未分组" removed, take priority. Only when that gives an empty
        // string are the docPatGroupList names used. For example, ["未分组", "A", "B"] gives "A  B",
        // while ["未分组"] alone falls through to the list.
        String n = getGroupNameDBValue();
        //DB
        if (!TextUtils.isEmpty(n))
            return n;
        //列表
        if (docPatGroupList == null || docPatGroupList.size() == 0)
            return n;
        // Joins the group names with two spaces. An empty name before any text is replaced by the
        // next one rather than leaving a leading separator.
        for (int i = 0; i < docPatGroupList.size(); i++) {
            String v = docPatGroupList.get(i).groupName;
            if (TextUtils.isEmpty(n))
                n = v;
            else
                n = n + "  " + v;
        }
        return n;
    }

    //获取群名字
    private String getGroupNameDBValue() {
        String n = "";
        if (groupNames == null || groupNames.size() == 0)
            return n;
        String ungrouped = "未分组";

        for (int i = 0; i < groupNames.size(); i++) {
            String v = groupNames.get(i);
            // Skips the "未分组" label, so a patient who is only ungrouped produces "".
            if (ungrouped.equals(v))
                continue;
            if (TextUtils.isEmpty(n))
                n = v;
            else
                n = n + "  " + v;
        }
        return n;
    }
}
