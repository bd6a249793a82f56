/*
 * Models one chat message and turns its raw content into what the list and the bubbles show.
 * msgType decides how msgContent is read: as plain text, as a media URL, or as JSON for an
 * article, an examine item or a consult. The JSON views are parsed on first request and cached in
 * fields, so later changes to msgContent are not reflected once a view is built. Audio length is
 * stored in milliseconds and formatted when read.
 */
package com.app.net.res.chat;

import android.text.TextUtils;

import com.app.net.res.article.ArticleBean;
import com.app.net.res.consult1.ConsultBean;
import com.app.utiles.other.JsonUtil;
import com.app.utiles.other.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowMessage implements Serializable {
    public String followDocpatId;

    public String msgSenderId;
    public String msgSenderType;

    public String msgReciverId;
    public String msgReciverType;
    public String msgContent;
    public String msgType;


    public Boolean msgReadStatus;
    public Date msgReadTime;
    public Date createTime;
    public String msgLevel;
    public String localityPath;//7牛资源

    /**
     * 音频的时长
     */
    public String duration;
    /**
     * 7牛资源异常
     */
    public boolean is7NError;//(7牛资源异常)
    public String sendId;//(发送id)
    public int sendType;
    public String msgViewType;

    /**
     * Cached parse of msgContent for consult messages; Jackson ignores it, so it is never read
     * from or written to JSON.
     */
    @JsonIgnore
    ConsultBean consultBean;

    /**
     * Despite the name, answers whether the sender is a doctor: true only for the exact code
     * "DOC".
     */
    public boolean getMsgSenderType() {
        return "DOC".equals(msgSenderType);
    }

    public String getMsgType() {
        return msgType;
    }


    /**
     * 列表上显示的消息内容
     */
    public String getLastChatContent() {
        // A switch on a null String throws, so null is replaced first; the field itself is set to
        // empty.
        if (msgType == null) msgType = "";
        switch (msgType) {
            // Text returns msgContent as it is, which may be null; media and structured types
            // return a fixed bracketed placeholder instead of their raw content.
            case "TEXT":
                return msgContent;
            case "PIC":
                return "[图片]";
            case "AUDIO":
                return "[语音]";
            case "ARTICLE":
                return "[文章]";
            case "INSPECT":
                return "[检验]";
            case "CHECK":
                return "[检查]";
            case "CONSULT":
                return "[咨询]";
        }
        // Unknown types fall through to the raw content, with null normalized to empty and stored
        // back.
        if(msgContent==null) msgContent="";
        return msgContent;
    }

    /**
     * Returns a one-element list holding msgContent for pictures and audio, and null for every
     * other type, so callers must check for null.
     */
    public ArrayList<String> getUrls() {
        ArrayList<String> urls = null;
        if ("PIC".equals(msgType) || "AUDIO".equals(msgType)) {
            urls = new ArrayList<>();
            urls.add(msgContent);
        }
        return urls;
    }

    private ArticleBean chatArticle;

    /**
     * 解析 文章链接
     */
    public ArticleBean getArticle() {
        // Parses only once: when parsing yields null, an empty ArticleBean is cached instead, so
        // the JSON is not parsed again and the result is never null.
        if (chatArticle == null) {
            chatArticle =  JsonUtil.fromJson(msgContent, ArticleBean.class);
        }
        if(chatArticle==null){
            chatArticle = new ArticleBean();
        }
        return chatArticle;
    }
    /**
     * 解析音频的时长
     */
    public String getDuration() {
        // Example: "125000" gives d=125, so min=2 and sec=5 and the result is 2′5″; "60000" gives
        // only 1′; anything under one second gives an empty string. 0 is passed as the parse
        // fallback.
        if (TextUtils.isEmpty(duration)) return "";
        String s = "";
        int d = NumberUtils.parseIntOrDefault(duration,0)/1000;
        int min = d/60;
        if (min > 0){
            s = min + "′";
        }
        int sec = d%60;
        if (sec > 0){
            s += sec + "″";
        }
        return s;
    }

    private ChatExamine chatExamine;

    /**
     * 解析 检查、检验
     */
    public ChatExamine getExamine() {
        // Unlike getArticle there is no empty fallback, so this returns null whenever the parse
        // yields null, and that case is parsed again on the next call. A non-null result stays
        // cached until setChatExamine replaces it.
        if (chatExamine == null) {
            chatExamine =  JsonUtil.fromJson(msgContent, ChatExamine.class);
        }
        return chatExamine;
    }

    public void setChatExamine(ChatExamine chatExamine) {
        this.chatExamine = chatExamine;
    }

    @JsonIgnore
    public ConsultBean getConsultMsg(){
        // Parsed lazily and cached; a null parse result is not kept, so the next call parses
        // again.
        if(consultBean==null){
            consultBean = JsonUtil.fromJson(msgContent, ConsultBean.class);
        }
        return consultBean;
    }
}
