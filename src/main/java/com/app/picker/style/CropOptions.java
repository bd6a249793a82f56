/*
 * Holds the crop output size, the aspect ratio and an on/off flag, all set by chained setters.
 * Width, height and both aspect parts start at 60, and the flag starts at false.
 * PictureSelector.startIncident reacts to whether a CropOptions exists in the config, not to this
 * flag.
 */
package com.app.picker.style;

import com.app.picker.PictureSelector;

import java.io.Serializable;

public class CropOptions implements Serializable {

    /**
     * 高度宽度
     * 裁剪比例
     * 是否裁剪
     */
    private int width = 60;
    private int height = 60;
    private int aspectX = 60;
    private int aspectY = 60;
    private boolean cropEnabled;

    public CropOptions() {

    }

    public PictureSelector getPictureSelector() {
        return PictureSelector.getInstance();
    }

    public CropOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 裁剪图片尺寸
     *
     * @param width
     * @param height
     * @return
     */
    public CropOptions setSize(int width, int height) {
        // Sets both sides at once; setWidth and setHeight each change one side and leave the
        // other, which may still be the default 60.
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * 是否启用裁剪
     *
     * @param cropEnabled
     * @return
     */
    public CropOptions setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public CropOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 裁剪图片比例
     * @param x
     * @param y
     * @return
     */
    public CropOptions setAspectRatio(int x, int y) {
        // Both parts are stored exactly as given, so setAspectRatio(16, 9) keeps 16 and 9 without
        // reducing them.
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }


    public int getWidth() {
        return width;
    }

    public CropOptions setAspectX(int x) {
        this.aspectX = x;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CropOptions setAspectY(int y) {
        this.aspectY = y;
        return this;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
