/*
 * Wraps one doctor's profile, the current user's follow record, the doctor's service list and a
 * notice. initOpenBusiness scans docServeList into a five-slot open-flag array and a three-slot
 * price array, and the isOpen accessors read those slots, so it must run after the list is filled
 * or they return the defaults.
 */
package com.app.net.res.doc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生资料
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocInfo implements Serializable {
    public DocRes doc;
    /**
     * Prices for picture, phone and video consultation at slots 0 to 2; each stays null until
     * initOpenBusiness meets that moduleId.
     */
    private String[] price = new String[3];
    /**
     * 当前用户对医生的关注情况
     * 格式：
     * 1、未关注：不输出该对象（null）
     * 2、已关注：输出医生患者关注对象
     */
    public FollowDocpat followDocpat;
    /**
     * 医生提供的开通服务列表信息
     */
    public List<UserDocServe> docServeList;

    /**
     * Slots are picture, phone, video, BOOK and APPOINTMENT_OUTPATIENT; only BOOK starts open, so
     * isOpenRegistration returns true when no BOOK entry arrives.
     */
    private boolean[] isOpneConsultl = {false, false, false, true, false};

    /**
     * 初始化医生开通的服务类型
     */
    public void initOpenBusiness() {
        if (docServeList == null) {
            docServeList = new ArrayList<>();
        }

        // When a moduleId appears twice, the later entry overwrites the earlier one's flag and
        // price; unknown moduleIds are ignored.
        for (int i = 0; i < docServeList.size(); i++) {
            UserDocServe userDocServe = docServeList.get(i);
            String moduleId = userDocServe.moduleId;

            if ("CONSULT_PIC".equals(moduleId)) {
                isOpneConsultl[0] = userDocServe.getUsed();
                price[0] = userDocServe.getServePrice();
            }
            if ("CONSULT_PHONE".equals(moduleId)) {
                isOpneConsultl[1] = userDocServe.getUsed();
                price[1] = userDocServe.getServePrice();
            }
            if ("CONSULT_VIDEO".equals(moduleId)) {
                isOpneConsultl[2] = userDocServe.getUsed();
                price[2] = userDocServe.getServePrice();
            }
            if ("BOOK".equals(moduleId)) {
                isOpneConsultl[3] = userDocServe.getUsed();
            }

            if ("APPOINTMENT_OUTPATIENT".equals(moduleId)) {
                isOpneConsultl[4] = userDocServe.getUsed();
            }


        }
    }

    public boolean isOpenRegistration() {
        return isOpneConsultl[3];
    }

    public boolean isOpenPlusn() {
        return isOpneConsultl[4];
    }

    public boolean isOpenInquiry() {
        return isOpneConsultl[0];
    }

    public String isOpenInquiryPrice() {
        return price[0];
    }

    public DocNoticeDetails userDocNotice;


    /**
     * A null followDocpat also sets hasFollow to false; a present one leaves hasFollow as it was.
     */
    public boolean getFollow() {
        if (followDocpat == null) {
            hasFollow = false;
            return false;
        } else {
            return true;
        }
    }

    public Boolean hasFollow = true;

    /**
     * True only when a notice exists with both a start and an end date; its content is not
     * checked.
     */
    public boolean isValid() {
        if (userDocNotice == null) {
            return false;
        } else {
            if (userDocNotice.noticeEndDate == null || userDocNotice.noticeStartDate == null) {
                return false;
            } else {
                return true;
            }
        }
    }

}
