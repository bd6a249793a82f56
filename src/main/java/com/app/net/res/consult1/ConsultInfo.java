/*
 * Holds the full record of one consultation: patient and consulter details, requested hospital and
 * doctor, payment, refund, evaluation, handling and status. Several getters replace a null or
 * empty field with a default and store it back, so after the first read the field itself holds 0,
 * false, "0" or an empty string. Boxed and string fields stay null when the JSON omits them, until
 * such a getter runs.
 */
package com.app.net.res.consult1;

import android.text.TextUtils;

import com.app.utiles.date.DateFormatter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultInfo implements Serializable {

    public String id;
    public String consultType;
    public String consultInfoNo;
    public String hosId;
    public String deptId;
    public String patId;
    public String consulterName;
    public String consulterMobile;
    public String consulterGender;
    public Integer consulterAge;
    private String illnessName;
    /**
     * 身份证号
     */
    public String consulterIdcard;
    public String hopeTime;
    public String hopeHosId;
    public String hopeDeptId;
    public String hopeDocId;
    public String consultContent;
    public String compatRecord;
    public String consultAdvice;
    public Integer replyCount;
    public Date consultTime;
    public Integer payFee;
    public Date payTime;
    public Integer refundFee;
    public Date refundTime;
    public Boolean hasAtta;
    public String evaluateContent;
    public Integer evaluateScore;
    public Date evaluateTime;
    public Date lastReplyTime;
    public String teamId;
    public String handlerId;
    public Date handleTime;
    public String accepterId;
    public Date acceptTime;
    public String refuserId;
    public String refuserType;
    public Date refuseTime;
    public String refuseReason;
    public Date completeTime;
    public Date createTime;
    public String consultStatus;
    public String payStatus;
    public String refundStatus;
    public String channel;
    public String readCount;
    public String praiseCount;
    public String isRead;
    public Boolean isChoice;
    /**
     * 是否可以转诊
     */
    public Boolean isTransfer;

    /**
     * 最后回复者
     */
    public String lastReplierId;

    /**
     * 最后回复者类型
     */
    public String lastReplierType;

    /**
     * 患者回复名额
     */
    public Integer patReplyRemainNumber;
    /**
     * An empty or null count becomes "0" and is written back, so later direct reads of the field
     * agree.
     */
    public String getPraiseCount(){
        if(TextUtils.isEmpty(praiseCount)){
            praiseCount="0";
        }
        return praiseCount;
    }
    public String getReadCount(){
        if(TextUtils.isEmpty(readCount)){
            readCount="0";
        }
        return readCount;
    }
    /**
     * Null means no fee was recorded and is reported as 0; age and reply count below work the same
     * way.
     */
    public Integer getPayFee(){
        if(payFee==null) payFee = 0;
        return payFee;
    }
    public Integer getConsulterAge(){
        if(consulterAge==null) consulterAge = 0;
        return consulterAge;
    }
    public Integer getReplyCount(){
        if(replyCount==null) replyCount = 0;
        return replyCount;
    }
    public boolean isChoice(){
        if(isChoice == null){
            isChoice = false;
        }
        return isChoice;
    }

    public void setIllnessName(String problemName){
        this.illnessName = problemName;
    }

    public String getIllnessName(){
        if(illnessName == null){
            illnessName = "";
        }
        return illnessName;
    }

    /**
     * True only for the one-to-one picture consult code.
     */
    public boolean isConsultDoc(){
        return "ONE2ONEPIC".equals(consultType)?true:false;
    }

    
    /**
     * createTime must be set. The deadline is creation time plus 48*3600*1000 = 172,800,000 ms,
     * which fits in an int; a consult created at 09:30 gets a deadline of 09:30 two days later.
     * isNewLead picks the wording that speaks of any doctor handling it rather than the reader.
     */
    public String getConsultEndTime(boolean isNewLead){
        // 创建后48小时
        Date endDate = new Date(createTime.getTime()+48*3600*1000);
        String endTime = DateFormatter.formatDate(endDate,DateFormatter.dateMinuteFormat);
        String end = "";
        if(isNewLead){
            end = "若没有医生在"+endTime+"前（48小时内）处理该咨询，系统将自动取消申请并为患者退款";
        }else {
            end = "若您未在 "+endTime+" 前（48小时内）处理该咨询，系统将自动取消申请并为患者退款";
        }
        return end;
    }

    /**
     * 获取患者回复名额，未设置时返回-1
     */
    public int getReplynum(){
        if(patReplyRemainNumber == null){
            return -1;
        }
        return patReplyRemainNumber;
    }
}
