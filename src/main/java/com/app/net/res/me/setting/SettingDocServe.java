/*
 * Holds a doctor's service settings and turns them into the arrays and strings a settings screen
 * needs. Switch states and prices come from the nested SettingServeState objects. The quiet-hours
 * times are read as text and cut to "HH:mm". Both array getters read the nested objects directly,
 * so every one they touch must be non-null.
 */
package com.app.net.res.me.setting;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingDocServe implements Serializable {

    public SettingServeState docPri;//医生:模块总设置
    public SettingServeState picConsultServe;//医生:图文服务开关
    public SettingServeState phoneConsultServe;//医生:电话服务开关
    public SettingServeState videoConsultServe;//医生:视频服务开关
    public SettingServeState appointmentOutpatientConsultServe;//医生:预约出诊服务开关
    public String silentStarttime;//静默开始时间
    public String silentEndtime;//静默结束时间

    //开关的状态值
    public boolean[] getOpenState() {
        // Index order is fixed: picture-and-text 0, phone 1, video 2, quiet-hours flag from the
        // module setting 3, appointment outpatient 4. Callers index by these positions, so they
        // must change with this order.
        boolean[] states = new boolean[5];
        states[0] = picConsultServe.isUsed;
        states[1] = phoneConsultServe.isUsed;
        states[2] = videoConsultServe.isUsed;
        states[3] = docPri.isSilentUsed;
        states[4] = appointmentOutpatientConsultServe.isUsed;
        return states;
    }

    //价格
    public String[] getOpenPrice() {
        // An empty or null price becomes "0", so each slot is always a non-empty string. The
        // result has only picture, phone and video at indexes 0 to 2. The appointment service has
        // no price slot.
        String picPrice = TextUtils.isEmpty(picConsultServe.servePrice) ? "0" : picConsultServe.servePrice;
        String phonePrice = TextUtils.isEmpty(phoneConsultServe.servePrice) ? "0" : phoneConsultServe.servePrice;
        String videoPrice = TextUtils.isEmpty(videoConsultServe.servePrice) ? "0" : videoConsultServe.servePrice;

        String[] states = new String[3];
        states[0] = picPrice;
        states[1] = phonePrice;
        states[2] = videoPrice;
        return states;
    }

    public String getStartTime() {
        // An empty value falls back to "22:00" (getEndTime uses "08:00"), and the result is stored
        // back in the field.
        if (TextUtils.isEmpty(silentStarttime))
            silentStarttime = "22:00";
        // Keeps only the first five characters, so "22:30:00" becomes "22:30". Shorter strings
        // pass through unchanged.
        if (silentStarttime.length() > 5)
            silentStarttime = silentStarttime.substring(0, 5);
        return silentStarttime;
    }

    public String getEndTime() {
        if (TextUtils.isEmpty(silentEndtime))
            silentEndtime = "08:00";
        if (silentEndtime.length() > 5)
            silentEndtime = silentEndtime.substring(0, 5);
        return silentEndtime;
    }
}
