/*
 * Holds colours, sizes, texts, an icon and padding for the picker's bottom bar, set through
 * chained setters and read through getters. Fields start at 0 or null. Before the main screen
 * opens, PictureSelector.startIncident calls mergeDefaults, which copies the matching toolbar
 * value into each field still at 0 or empty. getPictureSelector returns the shared selector so a
 * chain of style setters can continue on it.
 */
package com.app.picker.style;

import android.text.TextUtils;

import com.app.picker.PictureSelector;

import java.io.Serializable;

public class BottomBarStyle implements Serializable {
    private int backgroundColor;
    private int previewTextColor;
    private int textSize;
    /**
     * 底部栏
     * 预览文字
     * 原图设置
     * 完成文字
     */
    private String previewText;
    private String originalText;
    private String completeText;
    private int originalTextColor;
    private int completeTextColor;
    private int completeTextSize;
    private int iconRes;
    private int padding;

    public BottomBarStyle() {

    }

    /**
     * Returns the shared object from getInstance, which creates one if none exists yet.
     */
    public PictureSelector getPictureSelector() {
        return PictureSelector.getInstance();
    }


    /**
     * 预览文字
     *
     * @param text
     * @return
     */
    public BottomBarStyle setPreviewText(String text) {
        this.previewText = text;
        return this;
    }

    /**
     * 设置默认值
     * @param style
     */
    public void mergeDefaults(ToolbarStyle style) {
        // Zero counts as unset, so a deliberate 0 is not kept: setBackgroundColor(0) with a
        // toolbar background of 0xFF000000 ends with 0xFF000000. In the same way, an empty string
        // set through a text setter is replaced.
        if (this.backgroundColor == 0) {
            this.backgroundColor = style.getBackgroundColor();
        }
        // Preview and original text both take the toolbar title colour; the complete button below
        // takes the toolbar's right-hand text colour and size instead.
        if (this.previewTextColor == 0) {
            this.previewTextColor = style.getTitleColor();
        }
        if (this.originalTextColor == 0) {
            this.originalTextColor = style.getTitleColor();
        }
        if (this.textSize == 0) {
            this.textSize = style.getTitleSize();
        }

        if (this.completeTextColor == 0) {
            this.completeTextColor = style.getRightTextColor();
        }
        if (this.completeTextSize == 0) {
            this.completeTextSize = style.getRightTextSize();
        }
        // The icon falls back to the toolbar's left back icon resource.
        if (this.iconRes == 0) {
            this.iconRes = style.getLeftBackIcon();
        }
        if (this.padding == 0) {
            this.padding = style.getTitleBarPadding();
        }

        // TextUtils.isEmpty treats both null and "" as unset. Complete, preview and original texts
        // fall back to the toolbar's right, title and cancel texts respectively.
        if (TextUtils.isEmpty(this.completeText)) {
            this.completeText = style.getRightText();
        }
        if (TextUtils.isEmpty(this.previewText)) {
            this.previewText = style.getTitleText();
        }
        if (TextUtils.isEmpty(this.originalText)) {
            this.originalText = style.getCancelText();
        }
    }

    /**
     * 整个布局的背景颜色
     * @param color
     * @return
     */
    public BottomBarStyle setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 底部栏
     * 预览文字颜色
     *
     * @param color
     * @return
     */
    public BottomBarStyle setPreviewTextColor(int color) {
        this.previewTextColor = color;
        return this;
    }

    public int getPreviewTextColor() {
        return previewTextColor;
    }

    /**
     * 底部栏
     * 原图文字设置
     *
     * @param text
     * @return
     */
    public BottomBarStyle setOriginalText(String text) {
        this.originalText = text;
        return this;
    }

    /**
     * 底部栏
     * 完成文字
     * @param text
     * @return
     */
    public BottomBarStyle setCompleteText(String text) {
        this.completeText = text;
        return this;
    }

    public BottomBarStyle setOriginalTextColor(int color) {
        this.originalTextColor = color;
        return this;
    }

    public int getOriginalTextColor() {
        return originalTextColor;
    }

    public BottomBarStyle setCompleteTextColor(int color) {
        this.completeTextColor = color;
        return this;
    }

    public int getCompleteTextColor() {
        return completeTextColor;
    }

    public BottomBarStyle setCompleteTextSize(int size) {
        this.completeTextSize = size;
        return this;
    }

    public int getCompleteTextSize() {
        return completeTextSize;
    }

    public BottomBarStyle setIconRes(int src) {
        this.iconRes = src;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * padding
     */
    public BottomBarStyle setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * 底部栏
     * 文字大小
     *
     * @param size
     * @return
     */
    public BottomBarStyle setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public String getPreviewText() {
        return previewText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getCompleteText() {
        return completeText;
    }
}
