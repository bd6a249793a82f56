/*
 * One block of an article body as the app edits it, typed as text, image, video or audio. Jackson
 * reads the server fields, while localUrl, tag and the voice fields stay local and are excluded
 * from JSON. getImage picks a local path over the server content, and the two drag helpers map
 * contentType to an icon and a hint for moving the block; both need contentType set.
 */
package com.app.net.res.article;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gj.eye.doctor.R;

import java.io.Serializable;
import java.util.Date;

/**
 * 文章内容 APP
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocArticleContentApp implements Serializable {
    /**
     * ID
     */
    public String id;
    /**
     * 文章ID
     */
    public String articleId;
    /**
     * 内容类型:文字-TEXT,图片-IMAGE,视频-VIDEO,语音-AUDIO
     */
    public String contentType;
    /**
     * HTML内容
     */
    public String contentHtml;
    /**
     * 内容
     */
    public String content;
    /**
     * 是否可用
     */
    public Boolean enabled;
    /**
     * 创建者ID
     */
    public String creatorId;
    /**
     * 创建者类型
     */
    public String creatorType;
    /**
     * 创建时间
     */
    public Date createTime;
    /**
     * 修改者ID
     */
    public String modifierId;
    /**
     * 修改者类型
     */
    public String modifierType;
    /**
     * 修改时间
     */
    public Date modifyTime;

    /**
     * 本地地址
     */
    @JsonIgnore
    public String localUrl;

    @JsonIgnore
    public String tag;

    /**
     * Boxed, so a block without a sort value keeps null.
     */
    public Integer sort;

    @JsonIgnore
    public int voiceLength;
    @JsonIgnore
    public String voiceName;

    @JsonIgnore
    public String getImage() {
        // A non-empty local path wins; otherwise content is returned, which may be null.
        if (!TextUtils.isEmpty(localUrl)) {
            return localUrl;
        }
        return content;
    }

    @JsonIgnore
    public int getDragIncn() {
        int icon = R.drawable.drag_text;
        // A switch on a null String throws NullPointerException, so contentType must be set;
        // unknown types keep the text icon.
        switch (contentType) {
            case "TEXT":
                icon = R.drawable.drag_text;
                break;
            case "IMAGE":
                icon = R.drawable.drag_pic;
                break;
            case "AUDIO":
                icon = R.drawable.drag_voice;
                break;
            case "VIDEO":
                icon = R.drawable.drag_video;
                break;
            default:
        }
        return icon;
    }

    @JsonIgnore
    public String getDragText() {
        String text = "";
        // Same null rule as getDragIncn; unknown types return the empty text.
        switch (contentType) {
            case "TEXT":
                text = "拖动来调整文字位置";
                break;
            case "IMAGE":
                text = "拖动来调整图片位置";
                break;
            case "AUDIO":
                text = "拖动来调整语音位置";
                break;
            case "VIDEO":
                text = "拖动来调整视频位置";
                break;
            default:
        }
        return text;
    }

}
