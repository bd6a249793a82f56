package com.app.ui.bean;

public class TableNewMsg implements java.io.Serializable {
    private String msgId = "100";
    private Long id;
    private int noRaedChat;
    private int noReadPlusSize;
    private int noReadPicsSize;
    private int noHandleDeptConsultCount;
    private int picIssueSize;
    private int picReplySize;
    private boolean isOpenPic;


    public TableNewMsg() {
        super();
    }

    public TableNewMsg(String msgId, Long id, int noRaedChat, int noReadPlusSize,
            int noReadPicsSize, int noHandleDeptConsultCount, int picIssueSize,
            int picReplySize, boolean isOpenPic) {
        this.msgId = msgId;
        this.id = id;
        this.noRaedChat = noRaedChat;
        this.noReadPlusSize = noReadPlusSize;
        this.noReadPicsSize = noReadPicsSize;
        this.noHandleDeptConsultCount = noHandleDeptConsultCount;
        this.picIssueSize = picIssueSize;
        this.picReplySize = picReplySize;
        this.isOpenPic = isOpenPic;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNoRaedChat() {
        return this.noRaedChat;
    }

    public void setNoRaedChat(int noRaedChat) {
        if(noRaedChat<0){
            noRaedChat = 0;
        }
        this.noRaedChat = noRaedChat;
    }

    public int getNoReadPlusSize() {
        return this.noReadPlusSize;
    }

    public void setNoReadPlusSize(int noReadPlusSize) {
        if(noReadPlusSize<0){
            noReadPlusSize = 0;
        }
        this.noReadPlusSize = noReadPlusSize;
    }

    public int getNoReadPicsSize() {
        return this.noReadPicsSize;
    }

    public void setNoReadPicsSize(int noReadPicsSize) {
        if(noReadPicsSize<0){
            noReadPicsSize = 0;
        }
        this.noReadPicsSize = noReadPicsSize;
    }

    public int getPicIssueSize() {
        return this.picIssueSize;
    }

    public void setPicIssueSize(int picIssueSize) {
        if(picIssueSize<0){
            picIssueSize = 0;
        }
        this.picIssueSize = picIssueSize;
    }

    public int getPicReplySize() {
        return this.picReplySize;
    }

    public void setPicReplySize(int picReplySize) {
        if(picReplySize<0){
            picReplySize = 0;
        }
        this.picReplySize = picReplySize;
    }

    public boolean getIsOpenPic() {
        return this.isOpenPic;
    }

    public void setIsOpenPic(boolean isOpenPic) {
        this.isOpenPic = isOpenPic;
    }

    public int getNoHandleDeptConsultCount() {
        return this.noHandleDeptConsultCount;
    }

    public void setNoHandleDeptConsultCount(int noHandleDeptConsultCount) {
        this.noHandleDeptConsultCount = noHandleDeptConsultCount;
    }
}
