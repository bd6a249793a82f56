/*
 * Holds one locally recorded audio or video item as public fields. The getters and setters read
 * and write those same fields, so either way of access sees the same values.
 */
package com.app.ui.bean;

import java.util.Date;

/**
 * 本地录制的音视频
 */
public class MediaData {
    /**
     * A boxed Long, so it can be null, while the int fields start at 0.
     */
    public Long id;
    public String loginNumber;
    public String mediaTitle;
    public String mediaPath;
    public String mediaUrl;
    public int mediaLength;
    public Date createTime;
    public Date updateTime;
    public int mediaType;
    /**
     * A String, unlike mediaLength, which is an int.
     */
    public String mediaSize;

    /**
     * Arguments go straight to the fields in order. loginNumber, mediaTitle, mediaPath, mediaUrl
     * and mediaSize are all Strings, so passing them in the wrong order still compiles without
     * complaint.
     */
    public MediaData(Long id, String loginNumber, String mediaTitle, String mediaPath, String mediaUrl,
            int mediaLength, Date createTime, Date updateTime, int mediaType, String mediaSize) {
        this.id = id;
        this.loginNumber = loginNumber;
        this.mediaTitle = mediaTitle;
        this.mediaPath = mediaPath;
        this.mediaUrl = mediaUrl;
        this.mediaLength = mediaLength;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.mediaType = mediaType;
        this.mediaSize = mediaSize;
    }

    /**
     * Leaves every reference null and both ints at 0, ready to be filled through the setters.
     */
    public MediaData() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getLoginNumber() { return loginNumber; }
    public void setLoginNumber(String loginNumber) { this.loginNumber = loginNumber; }
    public String getMediaTitle() { return mediaTitle; }
    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }
    public String getMediaPath() { return mediaPath; }
    public void setMediaPath(String mediaPath) { this.mediaPath = mediaPath; }
    public String getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    public int getMediaLength() { return mediaLength; }
    public void setMediaLength(int mediaLength) { this.mediaLength = mediaLength; }
    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public Date getUpdateTime() { return updateTime; }
    public void setUpdateTime(Date updateTime) { this.updateTime = updateTime; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public String getMediaSize() { return mediaSize; }
    public void setMediaSize(String mediaSize) { this.mediaSize = mediaSize; }
}
