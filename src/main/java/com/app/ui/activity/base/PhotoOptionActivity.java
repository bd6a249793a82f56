package com.app.ui.activity.base;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.app.picker.bean.PhotoItem;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.popupview.PhotoPopupView;
import com.app.ui.popupview.SexPopupView;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.other.WindowUtils;

import java.util.List;

/**
 * popupView 二级页面
 */
public class PhotoOptionActivity extends NormalActionBar implements PhotoPopupView.OnPhotoActionListener,SexPopupView.OnOptionSingleListener{
    private PhotoPopupView photoPopupMenuView;
    private SexPopupView sexPopupMenuView;
    private View view;
    protected ImageSelectManager imageSelectManager;

    /**
     * Must run before showPhoto or showSex; both popups anchor to the view stored here, and the
     * photo popup's callbacks use the image manager created here.
     */
    public void initSeteleView(  View view){
        this.view = view;
        initImageManager();
        photoPopupMenuView = new PhotoPopupView(this, PhotoOptionActivity.this,false);
        sexPopupMenuView = new SexPopupView(this,1);
        sexPopupMenuView.setListener(this);
    }
    public void showPhoto(){
        photoPopupMenuView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The dimmed background is set here but not reset here; whatever dismisses the popup has
        // to restore the alpha.
        WindowUtils.setBackgroundAlpha(PhotoOptionActivity.this,0.5f);//设置屏幕透明度 背景变暗

    }
    public void showSex(){
        sexPopupMenuView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        WindowUtils.setBackgroundAlpha(PhotoOptionActivity.this,0.5f);//设置屏幕透明度 背景变暗

    }

    public void hideRecord(){
        photoPopupMenuView.hideRecordLine();
    }

    @Override
    public void onTakeRecord() {
        // 录音
    }

    @Override
    public void onTakePhoto() {
        // 拍照
        imageSelectManager.takePhoto();
    }

    @Override
    public void onChoosePhoto() {
        // 从图库取照片
    }

    @Override
    public void onCancel() {
    }


    /**
     * Creates the manager at most once, so repeated calls keep any in-flight camera request.
     */
    protected void initImageManager() {
        if (imageSelectManager == null) {
            imageSelectManager = new ImageSelectManager(this);
        }
    }
    /**
     * Results reach subclasses only through getImage, and only when the manager produced a
     * non-null list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<PhotoItem> list = null;
        if (imageSelectManager != null) {
            list = imageSelectManager.onActivityResult(requestCode,resultCode,data);
        }
        if (list != null) {
            getImage(list);
        }
    }

    /**
     * Override point for subclasses; the list is never null here.
     */
    protected void getImage(List<PhotoItem> list) {
    }

    @Override
    public void onOptionSingle(String content) {

    }

}
