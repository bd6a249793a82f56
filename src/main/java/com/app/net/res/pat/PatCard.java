/*
 * Holds a medical card holder's identity and card data read from JSON. Age and gender are derived
 * from the ID number through IdCardUtil, with "不详" returned when no number is present. Its bound
 * card list is reduced to the first entry by getPatCard, which getCompatRecord reads for the
 * record number.
 */
package com.app.net.res.pat;

import android.text.TextUtils;

import com.app.utiles.other.IdCardUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 就诊卡信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PatCard implements Serializable {

    public String commpatMobile;//手机号
    public String commpatIdcardType;//证件类型
    public String commpatIdcard;//证件号码
    public String commpatGender;//性别
    public String commpatName;//姓名
    public String relationship;//与关联人的关系(本人, 父子, 夫妻, 母子等)
    public Date modifyTime;//修改时间
    public Date createTime;//创建时间
    public String creatorType;//创建者类型(用户, 生成者, 管理员)
    public String modifierType;//修改者类型(用户, 生成者, 管理员)
    public String id;//id
    public String creatorId;//创建者
    public String modifierId;//修改者
    public String patId;//(平台用户ID)所属患者Id
    public String hosId;//患者就诊的医院ID
    public String hosName;//医院名称
    public String areaName;//所在区名称
    public boolean self = false;//是否本人
    public List<UserCommonPatRecord> userCommonPatRecords;//就诊卡列表
    public String mCompatRecord;

    //获取患者年龄
    public String getPatAge() {
        // Without an ID number, the age is the text "不详". Otherwise the number IdCardUtil.getAge
        // returns is turned into a string.
        if (TextUtils.isEmpty(commpatIdcard))
            return "不详";
        else
            return "" + IdCardUtil.getAge(commpatIdcard);
    }

    public String getPatGender() {
        if (TextUtils.isEmpty(commpatIdcard))
            return "不详";
        else
            return IdCardUtil.getGender(commpatIdcard);
    }

    public String getPatCardName() {
         return commpatName;
    }

    /**
     * Only the first bound card is used. A null or empty list gives null.
     */
    public UserCommonPatRecord getPatCard() {
        if(userCommonPatRecords != null && userCommonPatRecords.size() > 0)
            return userCommonPatRecords.get(0);
        return null;
    }

    /**
     * With no card bound, this returns the placeholder "暂未绑定病案号". With a card whose compatRecord
     * is null, it returns null.
     */
    public String getCompatRecord() {
        UserCommonPatRecord reord = getPatCard();
        return reord != null ? reord.compatRecord : "暂未绑定病案号";
    }
}
