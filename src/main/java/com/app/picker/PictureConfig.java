package com.app.picker;

import android.text.TextUtils;

import com.app.picker.bean.PhotoItem;
import com.app.picker.style.BottomBarStyle;
import com.app.picker.style.CompressOptions;
import com.app.picker.style.CropOptions;
import com.app.picker.style.ImageStyle;
import com.app.picker.style.TitleBarStyle;
import com.app.picker.style.ToolbarStyle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings carried between picker screens. Every field must stay Serializable for
 * bundle.putSerializable to succeed.
 */
public class PictureConfig implements Serializable {

    /**
     * Request Code
     */
    public static final int REQUEST_CODE_MAIN = 200;
    /**
     * Request codes 201 to 204 are declared but not used by PictureSelector.
     */
    public static final int REQUEST_CODE_PREVIEW = 201;
    public static final int REQUEST_CODE_DELETE = 202;
    public static final int REQUEST_CODE_CROP = 203;
    public static final int REQUEST_CODE_CAMERA = 204;

    /**
     * Extra Key
     */
    public static final String EXTRA_RESULT = "result";

    public static PictureConfig instance;
    public ArrayList<String> selectedPaths;

    public ArrayList<PhotoItem> mediaList;

    public boolean hasFooter;
    public boolean hasTitle;

    public int position;

    public boolean enableVideo;

    public boolean enableCamera;
    public boolean enableCompress;

    /**
     * 标题栏样式
     */
    public TitleBarStyle titleBarStyle;
    public ToolbarStyle toolbarStyle;
    public BottomBarStyle bottomBarStyle;
    public ImageStyle imageStyle;

    public CompressOptions compressOptions;

    public CropOptions cropOptions;

    /**
     * 文件保存地址
     */
    public String savePath = "/temp/pictures";

    /**
     * 获取被选中的图片路径集合
     */
    public ArrayList<String> getSelectedPaths() {
        // Returns the stored list, never null, with the non-empty paths from mediaList that it
        // lacks appended to it.
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        if (mediaList == null) {
            return selectedPaths;
        }

        // Items with a null or empty path are skipped. Paths already in the list are not added again.
        for (int i = 0, size = mediaList.size(); i < size; i++) {
            String path = mediaList.get(i).path;
            if (!TextUtils.isEmpty(path) && !selectedPaths.contains(path)) {
                selectedPaths.add(path);
            }
        }
        return selectedPaths;
    }

    /**
     * 获取被选中的媒体数据，包含路径
     */
    public ArrayList<PhotoItem> getMediaList() {
        // Returns the stored list, never null, with a PhotoItem added for each non-empty selected
        // path that it lacks.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }

        if (selectedPaths == null) {
            return mediaList;
        }
        ArrayList<String> known = new ArrayList<>();
        for (PhotoItem media : mediaList) known.add(media.path);

        for (int i = 0, size = selectedPaths.size(); i < size; i++) {
            String path = selectedPaths.get(i);
            PhotoItem item = new PhotoItem();
            item.path = path;
            // The item is built before this check, but only added when its path is non-empty.
            if (!TextUtils.isEmpty(path) && !known.contains(path)) {
                mediaList.add(item);
            }
        }
        return mediaList;
    }


}
