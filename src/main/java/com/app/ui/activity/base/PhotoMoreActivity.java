package com.app.ui.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.net.launch.UploadingManager;
import com.app.net.res.other.loading.AttaRes;
import com.app.picker.bean.PhotoItem;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a row of up to nine pictures (R.id.photos_ll in its layout): a tap on the add cell
 * takes or picks pictures, each is uploaded at once (uploadingRestRes starts it) and its
 * attachment id kept for getIds(); a tap on a picture previews it.
 */
public class PhotoMoreActivity extends PhotoOptionActivity {

    private static final int MAX = 9;
    private LinearLayout photosLl;
    private ImageView addIv;
    private boolean readOnly;
    private final List<String> urls = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private int loadingCount;

    protected void initPhotoView() {
        initPhotoView(false);
    }

    protected void initPhotoView(boolean readOnly) {
        this.readOnly = readOnly;
        photosLl = (LinearLayout) findViewById(R.id.photos_ll);
        initSeteleView(photosLl);
        addIv = addCell(null);
        addIv.setImageResource(R.drawable.ic_add_photo);
        addIv.setVisibility(readOnly ? View.GONE : View.VISIBLE);
    }

    /** The pictures a record already has. */
    protected void setImageShow(List<AttaRes> attas) {
        if (attas == null) return;
        for (AttaRes atta : attas) {
            ids.add(atta.id);
            showPicture(atta.getUrl());
        }
    }

    private ImageView addCell(String url) {
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 10;
        photosLl.addView(iv, addIv == null ? photosLl.getChildCount() : photosLl.getChildCount() - 1, params);
        iv.setTag(R.id.photos_ll, url);
        iv.setOnClickListener(this);
        return iv;
    }

    private void showPicture(String url) {
        urls.add(url);
        ImageLoader.loadWithError(this, url, addCell(url));
        addIv.setVisibility(readOnly || urls.size() >= MAX ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == addIv) {
            onInputHide();
            showPhoto();
        } else if (v.getTag(R.id.photos_ll) instanceof String) {
            imageSelectManager.previewImages(urls, urls.indexOf(v.getTag(R.id.photos_ll)));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onChoosePhoto() {
        imageSelectManager.selectImages(MAX - urls.size(), null);
    }

    /** Each new picture shows at once and is uploaded; its key is its place among the pictures. */
    @Override
    protected void getImage(List<PhotoItem> list) {
        for (PhotoItem item : list) {
            if (urls.size() >= MAX) break;
            UploadingManager manager = new UploadingManager(this);
            manager.setFile(new File(item.path));
            manager.setSendId(String.valueOf(urls.size()));
            showPicture(item.path);
            ids.add(null);
            loadingCount++;
            uploadingRestRes(manager);
        }
    }

    /** Starts one picture's upload (the subclass picks the call). */
    protected void uploadingRestRes(UploadingManager uploadingManager) {
        uploadingManager.request();
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String key) {
        if (what == UploadingManager.CODE_SUCCESS || what == UploadingManager.CODE_FAILED) {
            loadingCount--;
            int index = Integer.parseInt(key);
            if (what == UploadingManager.CODE_SUCCESS) {
                ids.set(index, ((AttaRes) obj).id);
            } else {
                ToastUtil.show("图片上传失败");
            }
        }
        super.OnBack(what, obj, msg, key);
    }

    protected int getLoadingCount() {
        return loadingCount;
    }

    /** The attachment ids of the pictures uploaded. */
    protected List<String> getIds() {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            if (id != null) list.add(id);
        }
        return list;
    }

    /** Called before the picture choice opens (to hide the keyboard). */
    protected void onInputHide() {
    }
}
