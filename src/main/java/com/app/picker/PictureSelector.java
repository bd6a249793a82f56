/*
 * Builds the settings for a media picker and opens its screens. Callers take the shared object
 * from newInstance or getInstance, then chain setters and style getters that all write into one
 * PictureConfig. They finish with one of the start methods, which put that config into an Intent
 * bundle under "config" and start an activity for a result with REQUEST_CODE_MAIN. startIncident
 * first reconciles crop and compression settings and fills unset bottom-bar and grid-style values
 * from the toolbar style. Image loading is handed to a caller-supplied ImageEngine that is kept
 * outside the config.
 */
package com.app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.util.ActivityHelper;
import com.app.picker.bean.PhotoItem;
import com.app.picker.style.BottomBarStyle;
import com.app.picker.style.CompressOptions;
import com.app.picker.style.CropOptions;
import com.app.picker.style.ImageStyle;
import com.app.picker.style.TitleBarStyle;
import com.app.picker.style.ToolbarStyle;
import com.app.ui.activity.IncidentActivity;
import com.app.ui.activity.PreviewDeleteActivity;
import com.app.ui.activity.PreviewOnlyActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureSelector implements Serializable {

    /**
     * Shared by getInstance and by the style classes' getPictureSelector, so a chain of style
     * setters can continue on this same object.
     */
    private static PictureSelector instance;
    /**
     * Every setter and style getter writes into this object, and the start methods send it as the
     * "config" extra.
     */
    private PictureConfig config = new PictureConfig();
    /**
     * Not stored in config, so it is not part of the bundle the start methods send.
     */
    private ImageEngine imageEngine;

    /**
     * 初始化
     */
    public static PictureSelector newInstance() {
        // Replaces any earlier instance, so settings made on the old one are dropped and later
        // getInstance calls return this new one.
        instance = new PictureSelector();
        return instance;
    }

    /**
     * 实现单例模式
     */
    public static PictureSelector getInstance() {
        // Created lazily on the first call; after that the same object, with all its settings, is
        // returned until newInstance replaces it.
        if (instance == null) {
            instance = new PictureSelector();
        }
        return instance;
    }

    /**
     * 图片加载引擎
     */
    public PictureSelector setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }


    /**
     * 图片保存路径(默认路径: /temp/pictures）
     */
    public PictureSelector setSavePath(String path) {
        config.savePath = path;
        return this;
    }


    /**
     * 已选中的图片路径
     */
    public PictureSelector setSelectedPaths(ArrayList<String> data) {
        config.selectedPaths = data;
        return this;
    }

    /**
     * 是否展示拍照功能
     */
    public PictureSelector setEnableCamera(boolean enableCamera) {
        config.enableCamera = enableCamera;
        return this;
    }


    /**
     * 开启事件
     *
     * @param activity
     */
    public void startIncident(Activity activity) {
        // Crop is checked before compression. With both option objects present, compression is
        // discarded, the next check fails and hasFooter stays false: getCompressOptions() then
        // getCropOptions() gives compressOptions null, hasFooter false, hasTitle true. Only the
        // existence of a CropOptions is tested, not its cropEnabled flag.
        if (config.cropOptions != null) {
            config.compressOptions = null;
            config.hasFooter = false;
            config.hasTitle = true;
        }
        if (config.compressOptions != null) {
            config.hasFooter = true;
        }
        // Fills only the bottom-bar and grid values still at 0 or empty, taking them from the
        // toolbar style.
        if (config.bottomBarStyle != null) {
            config.bottomBarStyle.mergeDefaults(config.toolbarStyle);
        }
        if (config.imageStyle != null) {
            config.imageStyle.mergeDefaults(config.toolbarStyle);
        }
        ActivityHelper.addActivity(activity);
        Intent intent = new Intent(activity, IncidentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, PictureConfig.REQUEST_CODE_MAIN);
    }

    /**
     * 图片预览
     * @param activity
     * @param position
     */
    public void startPreview(Activity activity, int position) {
        // The index travels inside config, in the bundle, to the opened screen.
        config.position = position;
        ActivityHelper.addActivity(activity);
        Intent intent = new Intent(activity, PreviewOnlyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        intent.putExtras(bundle);
        // Uses the same request code as startIncident and startPreviewDelete, so a result handler
        // cannot tell these screens apart by code alone.
        activity.startActivityForResult(intent, PictureConfig.REQUEST_CODE_MAIN);
    }

    /**
     * 加载图片
     *
     * @param ctx
     * @param url       加载路径
     * @param imageView 加载控件
     */
    public void loadImage(Context ctx, String url, ImageView imageView) {
        // Without an engine the call does nothing and the view is left as it was.
        if (imageEngine == null) {
            return;
        }
        imageEngine.loadImage(ctx, url, imageView);
    }


    /**
     * 设置选中图片视频的路径
     * 返回结果：返回选中图片视频的对象 [PhotoItem]
     */
    public PictureSelector setMediaList(ArrayList<PhotoItem> data) {
        config.mediaList = data;
        return this;
    }

    /**
     * 是否展示视频功能
     */
    public PictureSelector setEnableVideo(boolean enable) {
        config.enableVideo = enable;
        return this;
    }


    /**
     * 图片预览和删除功能
     *
     * @param activity
     * @param position 显示位置
     */
    public void startPreviewDelete(Activity activity, int position) {
        config.position = position;
        ActivityHelper.addActivity(activity);
        Intent intent = new Intent(activity, PreviewDeleteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, PictureConfig.REQUEST_CODE_MAIN);
    }

    /**
     * 图片压缩功能
     */
    public PictureSelector setEnableCompress(boolean enable) {
        config.enableCompress = enable;
        return this;
    }


    /**
     * 标题栏样式设置
     */
    public TitleBarStyle getTitleBarStyle() {
        // Each call creates a fresh style and replaces the one in config, so settings made through
        // an earlier call are lost; the other style and option getters below work the same way.
        config.titleBarStyle = new TitleBarStyle();
        return config.titleBarStyle;
    }

    /**
     * 工具栏样式设置
     */
    public ToolbarStyle getToolbarStyle() {
        config.toolbarStyle = new ToolbarStyle();
        return config.toolbarStyle;
    }

    /**
     * 底部栏设计
     */
    public BottomBarStyle getBottomBarStyle() {
        config.bottomBarStyle = new BottomBarStyle();
        return config.bottomBarStyle;
    }

    /**
     * 图片网格样式设计选段
     */
    public ImageStyle getImageStyle() {
        config.imageStyle = new ImageStyle();
        return config.imageStyle;
    }

    /**
     * 压缩设置
     */
    public CompressOptions getCompressOptions() {
        config.compressOptions = new CompressOptions();
        return config.compressOptions;
    }

    /**
     * 裁剪设置
     */
    public CropOptions getCropOptions() {
        // Just calling this makes startIncident treat crop as on, which drops compression and the
        // footer.
        config.cropOptions = new CropOptions();
        return config.cropOptions;
    }
}
