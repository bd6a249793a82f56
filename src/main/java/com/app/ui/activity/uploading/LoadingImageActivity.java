/*
 * Lets the user pick up to nine images, shows them in rows of three with an add tile, and uploads
 * them one after another when save is pressed. option() uploads the image at imagePathindex and
 * tags the request with that index. OnBack reads the tag back, keeps each successful result, and
 * calls option() again until every image has been tried. After the last image a delayed handler
 * message either posts the collected attachments to ArtAddActivity and finishes, or only dismisses
 * the progress dialog when nothing succeeded.
 */
package com.app.ui.activity.uploading;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.launch.UploadingManager;
import com.app.net.res.other.loading.AttaRes;
import com.app.picker.bean.PhotoItem;
import com.app.ui.activity.base.PhotoOptionActivity;
import com.app.ui.activity.me.article.ArtAddActivity;
import com.app.ui.data.UploadEvent;
import com.app.ui.dialog.DialogUploadProgress;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadingImageActivity extends PhotoOptionActivity {

    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    @BindView(R.id.pic_rt)
    RelativeLayout picRl;

    @BindView(R.id.images_ll)
    LinearLayout imagesLl;

    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Margin in pixels around each tile; also used in the tile size calculation.
     */
    private int edge = 16;

    /**
     * Side length of a square tile, computed in onCreate.
     */
    private int imageSize;

    private UploadingManager uploadingManager;

    private DialogUploadProgress dialogUploadProgress;

    /**
     * True from save until cancel; OnBack ignores upload results while it is false.
     */
    private boolean isUplaod = false;

    /**
     * Index into imagePaths of the image being uploaded; it returns to 0 after the last image and
     * on cancel.
     */
    private int imagePathindex = 0;

    /**
     * Results of successful uploads, in upload order; sent in the UploadEvent.
     */
    private List<AttaRes> imageAttachments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_image);
        setBarColor();
        setBarTvText(1, "添加图片");
        setBarTvText(2, "保存");
        setBarBack();
        ButterKnife.bind(this);
        initSeteleView(rootLl);
        // Three tiles and four margins fill the screen width; with a width of 1080, the size is
        // (1080 - 64) / 3 = 338.
        imageSize = ((int) AppInfo.getInstance().getScreenWidth() - edge * 4) / 3;
        uploadingManager = new UploadingManager(this);
        dialogUploadProgress = new DialogUploadProgress(this);
        dialogUploadProgress.setListener(new DialogCallback());
        dialogUploadProgress.setUploadTitle("图片上传中请耐心等待");

    }

    @Override
    protected void option() {
        // Pressing save with no images only shows a toast.
        if (imagePaths.size() == 0) {
            ToastUtil.show("请选择要添加的图片");
            return;
        }

        isUplaod = true;

        String imagePath = imagePaths.get(imagePathindex);

        // The same manager serves every image, so it is reset before each file.
        uploadingManager.reset();
        uploadingManager.setFile(new File(imagePath));
        // The index goes out as a string and returns as OnBack's extra, which ties each result to
        // its path.
        uploadingManager.request(imagePathindex + "");
        if (!dialogUploadProgress.isShowing()) {
            dialogUploadProgress.show();
        }
    }

    @Override
    public void onDialogRightOption(String... types) {
        // Cancelling resets the index and the flag, so late results are dropped and the next save
        // starts from the first image.
        imagePathindex = 0;
        isUplaod = false;
        dialogUploadProgress.dismiss();
        super.onDialogRightOption(types);
    }

    @OnClick({R.id.up_image_iv, R.id.upload_tv_lt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_image_iv:
            case R.id.upload_tv_lt:
                showPhoto();
                break;
        }
    }

    @Override
    public void onChoosePhoto() {
        // Allows up to 9 images and passes the current paths along.
        imageSelectManager.selectImages(9, imagePaths);
    }

    @Override
    protected void getImage(List<PhotoItem> photos) {
        if (photos == null) {
            return;
        }

        imagesLl.removeAllViews();
        // The grid is rebuilt from scratch and imagePaths is replaced, so tile i and imagePaths
        // index i stay in step.
        imagePaths = new ArrayList<>();

        if (photos.size() == 0) {
            // An empty selection brings back the placeholder instead of a grid.
            picRl.setVisibility(View.VISIBLE);
            return;
        }

        if (photos.size() != 9) {
            // An empty PhotoItem becomes the add tile unless all nine slots hold images; for
            // example, 4 photos give 5 tiles, in rows of 3 and 2.
            photos.add(new PhotoItem());
        }

        picRl.setVisibility(View.GONE);
        LinearLayout linearLayout = null;
        for (int i = 0; i < photos.size(); i++) {
            PhotoItem photo = photos.get(i);
            String path = photo.path;
            // A new horizontal row starts at every third tile.
            if (i % 3 == 0) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                imagesLl.addView(linearLayout);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(imageSize, imageSize
            );

            layoutParams.leftMargin = edge;
            layoutParams.topMargin = edge;
            ImageView imageView = new ImageView(this);
            // The tile's id equals its index; the add tile's index equals imagePaths.size().
            imageView.setId(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
            imageView.setOnClickListener(this);
            // Only the add tile has an empty path; it shows the add icon and is left out of
            // imagePaths.
            if (TextUtils.isEmpty(path)) {
                imageView.setImageResource(R.drawable.ic_add_photo);
            } else {
                ImageLoader.loadWithError(this, photo.path, imageView);
                imagePaths.add(photo.path);
            }
        }

        // Pads the last row with empty views up to three; 5 tiles leave 2 in the last row and get
        // 1 filler, and a full row gets none.
        int number = linearLayout.getChildCount();
        for (int i = 0; i < 3 - number; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(imageSize, imageSize
            );
            layoutParams.leftMargin = edge;
            linearLayout.addView(new ImageView(this));
        }
    }

    @Override
    protected void onClick(int position) {
        // A position at or past the image count is the add tile; with 4 images, position 4 opens
        // the picker and positions 0 to 3 open the preview.
        if (position + 1 > imagePaths.size()) {
            onChoosePhoto();
            return;
        }
        imageSelectManager.previewImages(imagePaths, position);
    }

    @Override
    public void OnBack(int whichTask, Object objResult, String objName, String extra) {
        if (!isUplaod) {
            // A result that arrives while no upload is running clears the attachments and never
            // reaches the base OnBack.
            imageAttachments = new ArrayList<AttaRes>();
            return;
        }

        // Recovers the index that option() sent as the tag; an unparsable tag counts as 0.
        int index = NumberUtils.parseInt(extra, 0);

        switch (whichTask) {
            case 800:
                // A successful upload; its local path is recorded next to the server result.
                AttaRes imageAttachment = (AttaRes) objResult;
                imageAttachment.localUrl = imagePaths.get(index);
                imageAttachments.add(imageAttachment);
                objName = "";
                extra = "";
                break;

            case 801:
                // A failed upload adds no attachment, and the loop still moves on to the next
                // image.
                extra = "";
                break;
        }

        int nextIndex = index + 1;
        imagePathindex = nextIndex;
        int imageSize = imagePaths.size();
        int attachmentsNumber = imageAttachments.size();
        dialogUploadProgress.updateProgress(nextIndex, imageSize);
        // With 3 images and index 1, the next index is 2, which is not 3, so option() uploads the
        // third image.
        if (imageSize != nextIndex) {
            option();
            return;
        }

        imagePathindex = 0;

        // Only when every image failed, objName becomes the failure count; with 3 images that is 3
        // followed by the failure text.
        if (imageSize == nextIndex && attachmentsNumber == 0) {
            objName = imageSize - attachmentsNumber + "张图片上传失败";
        }

        // Message 1, sent when at least one image succeeded, hands the results on; message 2 only
        // closes the dialog. Both wait 500 ms.
        if (imageSize == nextIndex && attachmentsNumber > 0) {
            getActivityHandler().sendEmptyMessageDelayed(1, 500);
        } else {
            getActivityHandler().sendEmptyMessageDelayed(2, 500);
        }
        super.OnBack(whichTask, objResult, objName, extra);
    }

    @Override
    public void handleMessage(Message msg) {
        // Both messages dismiss the dialog, but only message 1 posts the event and closes the
        // screen.
        dialogUploadProgress.dismiss();
        if (msg.what == 1) {
            UploadEvent event = new UploadEvent();
            event.position = 1;
            event.attachments = imageAttachments;
            event.targetClass = ArtAddActivity.class;
            EventBus.getDefault().post(event);
            finish();
        }
    }
}
