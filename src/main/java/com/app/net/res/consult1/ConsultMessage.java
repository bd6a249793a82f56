/*
 * Models one reply in a consultation thread. replyContentType, together with msgLevel, decides how
 * replyContent is read. The article and examine views are parsed from its JSON on first request
 * and cached, and empty objects are used when parsing yields null. Audio length is stored in
 * milliseconds and formatted the same way as chat messages.
 */
package com.app.net.res.consult1;

import android.text.TextUtils;

import com.app.net.res.article.ArticleBean;
import com.app.net.res.chat.ChatExamine;
import com.app.utiles.other.JsonUtil;
import com.app.utiles.other.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultMessage implements Serializable {

    public String consultId;
    public String sendId;
    public Date replyTime;
    public String replyContent;
    public String replyContentType;

    public int sendType;
    public Boolean hasAtta;
    public Date createTime;
    public String replierType;
    public String replierId;

    public String msgLevel;
    public String localityPath;//7N资源
    public String duration;//语音的时长 ms
    public boolean is7NError;//7N异常
    private Boolean isRead;

    /**
     * Example: "90500" gives d=90 after integer division, so the result is 1′30″; exactly 60
     * seconds prints only 1′.
     */
    public String getDuration() {
        if (TextUtils.isEmpty(duration)) return "";
        String s = "";
        int d = NumberUtils.parseIntOrDefault(duration, 0) / 1000;
        int min = d / 60;
        if (min > 0) {
            s = min + "′";
        }
        int sec = d % 60;
        if (sec > 0) {
            s += sec + "″";
        }

        return s;
    }

    private ArticleBean chatArticle;

    /**
     * 解析 文章链接
     */
    public ArticleBean getArticle() {
        if (chatArticle == null) {
            chatArticle = JsonUtil.fromJson(replyContent, ArticleBean.class);
        }
        if (chatArticle == null) {
            chatArticle = new ArticleBean();
        }
        return chatArticle;
    }

    private ChatExamine chatExamine;

    /**
     * 解析 检查、检验
     */
    public ChatExamine getExamine() {
        // Never returns null: a failed parse caches an empty ChatExamine, so the content is not
        // parsed again unless setChatExamine replaces it.
        if (chatExamine == null) {
            chatExamine =  JsonUtil.fromJson(replyContent, ChatExamine.class);
        }
        if(chatExamine == null){
            chatExamine = new ChatExamine();
        }
        return chatExamine;
    }

    public void setChatExamine(ChatExamine chatExamine) {
        this.chatExamine = chatExamine;
    }

    public Date getReplyTime() {
        // Falls back to createTime when no reply time was sent; both can be null.
        if (replyTime == null) return createTime;
        return replyTime;
    }

    public String getMsgType() {

        // No content type means plain text. Otherwise only messages at level "USER" keep their own
        // type, and all others are shown as system messages. msgLevel must be set whenever a
        // content type is present.
        if (TextUtils.isEmpty(replyContentType)) {
            return "TEXT";
        } else {
            if (msgLevel.equals("USER")){
                return replyContentType;
            }else{
                return "SYS";
            }
        }

    }
}
