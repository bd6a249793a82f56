/*
 * Holds the picker toolbar's colours, texts, sizes, back icon, status-bar colour and padding, set
 * through chained setters. It is also the source of fallback values: BottomBarStyle.mergeDefaults
 * and ImageStyle.mergeDefaults read its getters to fill their own unset fields. No field has an
 * initial value, so any setting left alone passes 0 or null to those merges. The receiving field
 * then stays unset.
 */
package com.app.picker.style;

import com.app.picker.PictureSelector;

import java.io.Serializable;

public class ToolbarStyle implements Serializable {

    private int backgroundColor;

    /**
     * 标题栏
     */
    private String titleText;
    private int titleColor;

    /**
     * The right-hand text, colour and size feed the bottom bar's complete text, colour and size,
     * and the grid's empty text, spacing and preview icon.
     */
    private String rightText;
    private int rightTextColor;
    private int rightTextSize;

    /**
     * 取消控件
     */
    private int leftBackIcon;
    /**
     * Used as the fallback for the bottom bar's original text and the grid's camera text.
     */
    private String cancelText;

    /**
     * 标题栏字体大小
     */
    private int titleSize;

    /**
     * Read only by ImageStyle.mergeDefaults, as the fallback for imageSize; BottomBarStyle does
     * not use it.
     */
    private int statusBarColor;
    private int titleBarPadding;

    public ToolbarStyle() {
    }

    /**
     * Returns the shared selector so a chain of setters can end back on it.
     */
    public PictureSelector getPictureSelector() {
        return PictureSelector.getInstance();
    }


    /**
     * 标题栏文字
     *
     * @param text
     * @return
     */
    public ToolbarStyle setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /**
     * 背景颜色
     *
     * @param color
     * @return
     */
    public ToolbarStyle setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 右侧文字
     *
     * @param text
     * @return
     */
    public ToolbarStyle setRightText(String text) {
        this.rightText = text;
        return this;
    }

    /**
     * 标题文字颜色
     *
     * @param color
     * @return
     */
    public ToolbarStyle setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public int getTitleColor() {
        return titleColor;
    }


    public ToolbarStyle setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public ToolbarStyle setLeftBackIcon(int src) {
        this.leftBackIcon = src;
        return this;
    }

    public int getLeftBackIcon() {
        return leftBackIcon;
    }

    public ToolbarStyle setRightTextColor(int color) {
        this.rightTextColor = color;
        return this;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public ToolbarStyle setRightTextSize(int size) {
        this.rightTextSize = size;
        return this;
    }

    public int getRightTextSize() {
        return rightTextSize;
    }

    public ToolbarStyle setStatusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public ToolbarStyle setTitleBarPadding(int padding) {
        this.titleBarPadding = padding;
        return this;
    }

    public int getTitleBarPadding() {
        return titleBarPadding;
    }

    /**
     * 标题栏字体大小
     */
    public ToolbarStyle setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public String getRightText() {
        return rightText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getTitleText() {
        return titleText;
    }


}
