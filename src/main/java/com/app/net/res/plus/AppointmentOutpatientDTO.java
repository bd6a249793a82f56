package com.app.net.res.plus;

import com.app.net.res.doc.SysAttachment;
import com.app.utiles.other.DefaultAvatars;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One appointment (plus) request: the patient's data, the description, photos and the result.
 * numStatus: APPLYING 待处理, AGREED 已同意, REFUSED 已拒绝.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointmentOutpatientDTO implements Serializable {
    public String id;
    public String numStatus;
    public String compatName;
    public String compatGender;
    public String compatAge;
    public String compatMobile;
    public String compatIdcard;
    public String description;
    public String remark;
    public String resultDescription;
    public String patAvatar;
    public Date createTime;
    public Date docReadTime;
    public List<SysAttachment> attaList;

    public String getSex() {
        return DefaultAvatars.getGenderText(compatGender);
    }

    public int getDefaultIcon() {
        return DefaultAvatars.getPatientAvatarRes(compatGender);
    }
}
