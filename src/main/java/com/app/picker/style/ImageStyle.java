/*
 * Holds grid settings for the picker: colours, resource ids, sizes, column count, spacing, and
 * texts for the empty state, the camera cell and the folder name. Values are set by chained
 * setters. mergeDefaults, called by PictureSelector.startIncident, then fills any int still at 0
 * and any text still null or empty from a ToolbarStyle. getPictureSelector returns the shared
 * selector for chaining.
 */
package com.app.picker.style;

import android.text.TextUtils;

import com.app.picker.PictureSelector;

import java.io.Serializable;

public class ImageStyle implements Serializable {

    private int selectedColor;
    private int placeholderRes;
    private int previewIconRes;
    private int imageSize;
    private int dividerHeight;
    private int pressedColor;

    /**
     * Stays 0 until it is set or merged; nothing in this class keeps it positive.
     */
    private int columnCount;
    private int spacing;
    private String emptyText;
    private String cameraText;

    private String folderName;

    public ImageStyle() {
    }

    /**
     * Returns the shared selector from getInstance so chained setters can end back on it.
     */
    public PictureSelector getPictureSelector() {
        return PictureSelector.getInstance();
    }

    /**
     * 图片颜色
     *
     * @param color
     * @return
     */
    public ImageStyle setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    /**
     * 图片缺省文字
     *
     * @param text
     * @return
     */
    public ImageStyle setEmptyText(String text) {
        this.emptyText = text;
        return this;
    }

    /**
     * 设置默认值
     * @param style
     */
    public void mergeDefaults(ToolbarStyle style) {
        // Zero means unset here too, so an explicit 0 is overwritten by any toolbar value. Each
        // unset int takes one toolbar value: selectedColor the background colour, placeholderRes
        // the title colour, columnCount the left back icon, spacing the right text colour,
        // pressedColor the title size, previewIconRes the right text size, imageSize the status
        // bar colour and dividerHeight the title bar padding. For example, with columnCount unset
        // and setLeftBackIcon(5) on the toolbar, getColumnCount returns 5.
        if (this.selectedColor == 0) {
            this.selectedColor = style.getBackgroundColor();
        }
        if (this.placeholderRes == 0) {
            this.placeholderRes = style.getTitleColor();
        }
        if (this.columnCount == 0) {
            this.columnCount = style.getLeftBackIcon();
        }
        if (this.spacing == 0) {
            this.spacing = style.getRightTextColor();
        }
        if (this.pressedColor == 0) {
            this.pressedColor = style.getTitleSize();
        }
        if (this.previewIconRes == 0) {
            this.previewIconRes = style.getRightTextSize();
        }
        if (this.imageSize == 0) {
            this.imageSize = style.getStatusBarColor();
        }
        if (this.dividerHeight == 0) {
            this.dividerHeight = style.getTitleBarPadding();
        }

        // folderName, emptyText and cameraText fall back to the toolbar's title, right and cancel
        // texts when they are null or empty.
        if (TextUtils.isEmpty(this.folderName)) {
            this.folderName = style.getTitleText();
        }
        if (TextUtils.isEmpty(this.emptyText)) {
            this.emptyText = style.getRightText();
        }
        if (TextUtils.isEmpty(this.cameraText)) {
            this.cameraText = style.getCancelText();
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * 图片缺省图片
     *
     * @param src
     * @return
     */
    public ImageStyle setPlaceholderRes(int src) {
        this.placeholderRes = src;
        return this;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    /**
     * 拍照文字
     *
     * @param text
     * @return
     */
    public ImageStyle setCameraText(String text) {
        this.cameraText = text;
        return this;
    }

    /**
     * 预览图标
     *
     * @param src
     * @return
     */
    public ImageStyle setPreviewIconRes(int src) {
        this.previewIconRes = src;
        return this;
    }

    public int getPreviewIconRes() {
        return previewIconRes;
    }

    public ImageStyle setFolderName(String name) {
        this.folderName = name;
        return this;
    }

    public ImageStyle setImageSize(int size) {
        this.imageSize = size;
        return this;
    }

    public int getImageSize() {
        return imageSize;
    }

    public ImageStyle setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public ImageStyle setPressedColor(int color) {
        this.pressedColor = color;
        return this;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public ImageStyle setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public ImageStyle setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public String getCameraText() {
        return cameraText;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getColumnCount() {
        return columnCount;
    }
}
