package com.app.picker.bean;

import java.io.Serializable;

/**
 * 选中的一张图片：本地路径
 */
public class PhotoItem implements Serializable {

    public String path;
}
