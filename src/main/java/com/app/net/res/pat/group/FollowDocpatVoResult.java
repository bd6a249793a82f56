package com.app.net.res.pat.group;

import android.text.TextUtils;

import com.app.net.res.pat.Pat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注的患者及其分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowDocpatVoResult implements Serializable {
    public Pat userPat;
    public FollowDocpatResult followDocpat;
    public String patAge;
    private List<String> groupIds;
    private List<String> groupNames;

    public List<String> getGroupIds() {
        if (groupIds == null) {
            groupIds = new ArrayList<>();
        }
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    /** The remark name, else the patient's name. */
    public String getPatName() {
        if (followDocpat != null && !TextUtils.isEmpty(followDocpat.patDisplayname)) {
            return followDocpat.patDisplayname;
        }
        return userPat == null ? null : userPat.patName;
    }

    public List<String> getGroupNames() {
        return groupNames;
    }

    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }
}
