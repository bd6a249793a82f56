/*
 * Profile update request data with resume, skill, avatar and words text, plus a do-not-disturb
 * window, under a fixed service string.
 */
package com.app.net.req.me.details;

import com.app.net.req.BaseReq;

import java.util.Date;

public class DocUpdateReq extends BaseReq{
    public String service= "smarthos.user.doc.infomation.modify" ;
    public String docResume;
    public String docSkill;
    public String docAvatar;

    public String docWords;
    /**
     * Both window bounds are java.util.Date objects rather than strings, unlike the silent times
     * in SettingReq, and are null until set.
     */
    public Date noDisturbStarttime;
    public Date noDisturbEndtime;
}
