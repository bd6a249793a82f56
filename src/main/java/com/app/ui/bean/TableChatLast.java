package com.app.ui.bean;

import com.app.net.res.chat.FollowMessage;
import com.app.net.res.chat.FollowMessageVo;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.Pat;
import com.app.utiles.other.NumberUtils;

import java.util.Date;

public class TableChatLast implements java.io.Serializable {
    public static final long serialVersionUID = 1L;
    private Long id;
    private int unReadCount;
    private String patId;
    private String patName;
    private String patNickname;
    private String patAvatar;
    private String patGender;//性别
    private boolean isVip;//是否VIP
    private String followDocpatId;
    private String chatMsg;
    private String chatMsgSenderType;//消息发送者
    private String chatMsgType;//消息类型
    private Date chatMsgCreateTime;//消息创建时间

    public TableChatLast(Long id, int unReadCount, String patId, String patName, String patNickname,
                         String patAvatar, String patGender, boolean isVip, String followDocpatId,
                         String chatMsg, String chatMsgSenderType, String chatMsgType,
                         Date chatMsgCreateTime) {
        this.id = id;
        this.unReadCount = unReadCount;
        this.patId = patId;
        this.patName = patName;
        this.patNickname = patNickname;
        this.patAvatar = patAvatar;
        this.patGender = patGender;
        this.isVip = isVip;
        this.followDocpatId = followDocpatId;
        this.chatMsg = chatMsg;
        this.chatMsgSenderType = chatMsgSenderType;
        this.chatMsgType = chatMsgType;
        this.chatMsgCreateTime = chatMsgCreateTime;
    }

    public TableChatLast() {
    }

    public FollowMessageVo getLastChat() {
        FollowMessageVo result = new FollowMessageVo();
        result.unReadCount = String.valueOf(this.unReadCount);
        Pat pat = new Pat();
        pat.id = this.patId;
        pat.patName = this.patName;
        pat.patAvatar = this.patAvatar;
        pat.patGender = this.patGender;
        result.userPat = pat;

        FollowDocpat docPat = new FollowDocpat();
        docPat.patDisplayname = this.patNickname;
        docPat.vipStatus = this.isVip;
        docPat.id = this.followDocpatId;
        result.followDocpat = docPat;

        FollowMessage followMessage = new FollowMessage();
        followMessage.msgContent = this.chatMsg;
        followMessage.msgSenderType = this.chatMsgSenderType;
        followMessage.msgType = this.chatMsgType;
        followMessage.createTime = this.chatMsgCreateTime;
        result.followMessage = followMessage;
        return result;
    }

    public void setLastChat(FollowMessageVo followMessageVo){
        this.unReadCount = NumberUtils.parseInt(followMessageVo.unReadCount,0) ;
        Pat pat = followMessageVo.userPat;
        FollowDocpat followDocpat = followMessageVo.followDocpat;
        FollowMessage followMessage = followMessageVo.followMessage;
        setLastChat(followMessage,pat,followDocpat);
    }

    public void setLastChat(FollowMessage followMessage, Pat pat, FollowDocpat followDocpat){
        this.patId = pat.id;
        this.patName = pat.patName;
        this.patAvatar = pat.patAvatar;
        this.patGender = pat.patGender;
        this.patNickname = followDocpat.patDisplayname;
        this.isVip = followDocpat.vipStatus;
        this.followDocpatId = followDocpat.id;
        this.chatMsg = followMessage.msgContent;
        this.chatMsgSenderType = followMessage.msgSenderType;
        this.chatMsgType = followMessage.msgType;
        this.chatMsgCreateTime = followMessage.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getPatId() {
        return this.patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getPatName() {
        return this.patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPatNickname() {
        return this.patNickname;
    }

    public void setPatNickname(String patNickname) {
        this.patNickname = patNickname;
    }

    public String getPatAvatar() {
        return this.patAvatar;
    }

    public void setPatAvatar(String patAvatar) {
        this.patAvatar = patAvatar;
    }

    public String getPatGender() {
        return this.patGender;
    }

    public void setPatGender(String patGender) {
        this.patGender = patGender;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getFollowDocpatId() {
        return this.followDocpatId;
    }

    public void setFollowDocpatId(String followDocpatId) {
        this.followDocpatId = followDocpatId;
    }

    public String getChatMsg() {
        return this.chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public String getChatMsgSenderType() {
        return this.chatMsgSenderType;
    }

    public void setChatMsgSenderType(String chatMsgSenderType) {
        this.chatMsgSenderType = chatMsgSenderType;
    }

    public String getChatMsgType() {
        return this.chatMsgType;
    }

    public void setChatMsgType(String chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public Date getChatMsgCreateTime() {
        return this.chatMsgCreateTime;
    }

    public void setChatMsgCreateTime(Date chatMsgCreateTime) {
        this.chatMsgCreateTime = chatMsgCreateTime;
    }
}
