/*
 * Home-screen data for the doctor: unread and pending counts, score, follower, read and like
 * totals, plus news and ad lists. Jackson fills it while ignoring unknown properties, and the
 * score getter supplies a default.
 */
package com.app.net.res.account;

import android.text.TextUtils;

import com.app.net.res.other.banner.SysAdSetting;
import com.app.net.res.other.notice.InformationNews;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IndexDataVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 未读门诊消息数
     */
    public String noReadOutpatientMessage;


    /**
     * 消息数
     */
    public String countMessage;

    /**
     * 未处理加号申请数
     */
    public String noHandleDeptConsultCount;

    /**
     * 未读图文问诊数
     */
    public String countPicConsultUnread;

    /**
     * 评分
     */
    public String docScore;
    /**
     * A null or empty score becomes "0" and is written back to the field, so later direct reads of
     * docScore see "0" too.
     */
    public String getDocScore(){
        if (TextUtils.isEmpty(docScore)){
            docScore = "0";
        }
        return docScore;
    }


    /**
     * 粉丝数
     */
    public int followCount;

    /**
     * 资讯
     */
    public List<InformationNews> informationNewsList;

    /**
     * 广告
     */
    public List<SysAdSetting> sysAdSettings;

    public boolean picConsultStatus;

    /**
     * 文章总阅读
     */
    public int articleReadCount;

    /**
     * 知识库总阅读
     */
    public int knowledgeReadCount;

    /**
     * 点赞数
     */
    public int likeCount;

}
