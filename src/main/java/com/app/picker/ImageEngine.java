package com.app.picker;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Pluggable loader for images. It extends Serializable so a held engine can travel with the
 * selector.
 */
public interface ImageEngine extends Serializable {
    /**
     * 加载图片
     *
     * @param ctx
     * @param url       加载路径
     * @param imageView 加载控件
     */
    void loadImage(Context ctx, String url, ImageView imageView);
}
