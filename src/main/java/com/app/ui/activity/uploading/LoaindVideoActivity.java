/*
 * Lists the device's videos in a three-column grid and uploads a chosen one, or reuses an earlier
 * upload. onCreate starts a media scan of two fixed folders; when it ends, handler message 2 runs
 * the MediaStore query. videoSend looks the video up in MediaDbManager: a stored URL is posted at
 * once, and otherwise an upload token is requested. The token result (600) starts the upload,
 * stamped with the current time. Results 500, 501 and 502 act only when their stamp matches.
 * Success saves the media record, posts an UploadEvent to ArtAddActivity and closes the screen
 * after 1.5 s.
 */
package com.app.ui.activity.uploading;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.media.MediaDbManager;
import com.app.net.launch.QiniuUploadTask;
import com.app.net.launch.Upload7NTask;
import com.app.net.res.upload.Upload7NRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.me.article.ArtAddActivity;
import com.app.ui.adapter.article.AddArtVideoAdapter;
import com.app.ui.bean.MediaData;
import com.app.ui.bean.RVItemVideoDecoration;
import com.app.ui.bean.VideoData;
import com.app.ui.data.UploadEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.DialogUploadProgress;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class LoaindVideoActivity extends NormalActionBar {

    @BindView(R.id.rv)
    RecyclerView rv;

    private AddArtVideoAdapter adapter;

    /**
     * 1 means the progress dialog is showing and 2 means the mobile-network prompt is showing;
     * onDialogRightOption acts on this value.
     */
    private int dialogType = 1;

    /**
     * The video picked in videoSend; a token result is used only if its extra equals this video's
     * path.
     */
    private VideoData videoData;

    private Upload7NTask tokenManager;

    private QiniuUploadTask uploadingManager;

    private DialogUploadProgress dialogUploadProgress;

    /**
     * File name sent with the token request; kept so "continue" on the network prompt can resend
     * it.
     */
    private String fileName;

    /**
     * Stamp of the current upload; upload results carry it in objResult, and a result whose stamp
     * differs belongs to an older upload.
     */
    private long time;

    /**
     * Base URL from the token result; the uploaded key is joined to it to form the media URL.
     */
    private String domainNameurl = "";

    /**
     * Set when the user cancels from the progress dialog; a token arriving afterwards is ignored.
     */
    private boolean uploadCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_video);
        ButterKnife.bind(this);
        setBarColor();
        setBarTvText(1, "添加视频");
        setBarBack();
        adapter = new AddArtVideoAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new RVItemVideoDecoration());
        adapter.setOnItemClickListener(true);
        rv.setAdapter(adapter);
        uploadingManager = new QiniuUploadTask(this);
        tokenManager = new Upload7NTask(this);
        dialogUploadProgress = new DialogUploadProgress(this);
        dialogUploadProgress.setListener(new DialogCallback());
        dialogUploadProgress.setUploadTitle("视频上传中请耐心等待");
        getActivityHandler();
        // The grid is not filled here; the scan callback fills it later through handler message 2.
        satrtScan();
    }

    private void initData() {
        Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Rows come sorted by title; a null cursor ends loading with the grid left empty.
        Cursor cursor = getContentResolver().query(mImageUri, null, null, null, MediaStore.Video.VideoColumns.TITLE);
        if (cursor == null) {
            loadingSucceed();
            return;
        }
        ArrayList<VideoData> data = new ArrayList<VideoData>();
        while (cursor.moveToNext()) {
            // The Images column constants name the same shared media columns, so these read the
            // video's own display name and file path.
            String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String videoImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
            String videSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
            // Duration in milliseconds, kept as a string.
            String videoLength = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
            VideoData videoData = new VideoData();
            videoData.videoName = videoName;
            videoData.videoImagePath = videoImagePath;
            videoData.videoPath = videoPath;
            videoData.videSize = videSize;
            videoData.videoLength = videoLength;
            data.add(videoData);
        }
        cursor.close();
        // The empty-state image shows only when the query returned no rows.
        findViewById(R.id.video_empty_iv).setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        loadingSucceed();
        adapter.setData(data);
    }

    public void videoSend(int position) {
        videoData = adapter.getVideoData(position);
        String videoPath = videoData.videoPath;
        // The lookup keys on path, length in whole seconds and size; for example, a duration of
        // "125400" becomes "125".
        MediaData mediaData = MediaDbManager.findMedia(
                videoPath,
                String.valueOf(NumberUtils.parseInt(videoData.videoLength, 0) / 1000),
                videoData.videSize
        );
        String mediaUrl = "";
        if (mediaData != null) mediaUrl = mediaData.mediaUrl;
        File videoFiles = new File(videoPath);
        // A video is rejected only when it has no stored URL and its file is missing; a stored URL
        // is reused even if the file is gone.
        if (TextUtils.isEmpty(mediaUrl)&& !videoFiles.exists()) {
            ToastUtil.show("无效视频...");
            return;
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            fileName=videoFiles.getName();
            //获取key
            upLoading();
            return;
        }
        // An earlier upload exists, so the stored record is posted and the screen closes without
        // uploading again.
        addToVideo(mediaData);
        ToastUtil.show("上传完成");
        finish();
    }

    private void upLoading() {
        // When the network code is 5, the user must confirm before anything is sent.
        if (AppInfo.getInstance().getNetworkCode(this) == 5) {
            networkShow();
            return;
        }
        dialogType = 1;
        // Clears any earlier cancel so the token about to arrive is accepted.
        uploadCancelled = false;
        tokenManager.prepareVideoUpload(fileName);
        tokenManager.startUpload(videoData.videoPath);
        dialogUploadProgress.show();
    }

    private void networkShow() {
        dialogType = 2;
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(this);
            dialogFunctionSelect.setTexts("提示", "您当前使用的是2g/3g/4g网络，继续上传会消耗您的数据流量。", "取消", "继续");
            dialogFunctionSelect.setListener(new DialogCallback());
        }
        dialogFunctionSelect.show();
    }

    @Override
    public void onDialogRightOption(String... types) {
        switch (dialogType) {
            case 1:
                // The flag is set before cancelling so a token still on its way is ignored too.
                uploadCancelled = true;
                uploadingManager.cancel();
                dialogUploadProgress.dismiss();
                break;
            case 2:
                // "Continue" on the network prompt repeats upLoading's steps without the network
                // check.
                dialogType = 1;
                uploadCancelled = false;
                tokenManager.prepareVideoUpload(fileName);
                tokenManager.startUpload(videoData.videoPath);
                dialogUploadProgress.show();
                break;
        }
        super.onDialogRightOption(types);
    }

    @Override
    public void OnBack(int whichTask, Object objResult, String objName, String extra) {
        switch (whichTask) {
            case 600://获取 7N 权限
                // A token for another path, or one arriving after cancel, is stale; it only goes
                // on to the base with an empty extra.
                if (uploadCancelled || !extra.equals(videoData.videoPath)) {
                    super.OnBack(whichTask, objResult, objName, "");
                    return;
                }
                File videoFile = new File(extra);
                Upload7NRes token = (Upload7NRes) objResult;
                domainNameurl = token.url;
                // This timestamp becomes the upload's stamp; it is passed to upload and comes back
                // in each result.
                time = new Date().getTime();
                uploadingManager.upload(token.token, videoFile, NumberUtils.parseLong(videoData.videSize), time);
                break;
            case 601:
                // The token request failed, so the progress dialog closes.
                dialogUploadProgress.dismiss();
                break;
            case 500: {
                // A result from an older upload blanks objName and goes on to the base OnBack.
                if (time != ((Long) objResult).longValue()) {
                    objName = "";
                    break;
                }
                // The URL is the domain, a slash and the returned key; for domain D and key K it
                // is D/K.
                String mediaUrl = domainNameurl + "/" + objName;
                Logger.log("LoaindVideoActivity", "添加完成url:" + mediaUrl);
                // The video is found by the path carried in extra rather than by the videoData
                // field.
                VideoData videoData = adapter.getVideo(extra);
                MediaData mediaData = new MediaData();
                mediaData.mediaTitle = videoData.videoName;
                mediaData.mediaPath = extra;
                mediaData.mediaUrl = mediaUrl;
                // Stored in seconds, the same unit videoSend uses, so a later findMedia call can
                // match this record.
                mediaData.mediaLength = NumberUtils.parseInt(videoData.videoLength, 0) / 1000;
                mediaData.mediaSize = videoData.videSize;
                MediaDbManager.saveMedia(mediaData);
                dialogUploadProgress.showSucceed("视频上传完成");
                // After 1.5 s, message 1 dismisses the dialog and finishes.
                getActivityHandler().sendEmptyMessageDelayed(1, 1500);
                addToVideo(mediaData);
                objName = "";
                break;
            }
            case 502:
                Logger.log("进度", "time:" + time + " obj:" + objResult);
                if (time != ((Long) objResult).longValue()) {
                    objName = "";
                    break;
                }
                // Progress updates go only to the dialog and return early, never reaching the base
                // OnBack.
                dialogUploadProgress.updatePercent(NumberUtils.parseDouble(objName, 0.0));
                return;
            case 501:
                if (time != ((Long) objResult).longValue()) {
                    break;
                }
                // A failure of the current upload closes the dialog; a stale failure changes
                // nothing.
                dialogUploadProgress.dismiss();
                break;
        }
        // The base always receives an empty extra from here.
        super.OnBack(whichTask, objResult, objName, "");
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialogUploadProgress.dismiss();
                finish();
                break;
            case 2:
                initData();
                break;
        }
    }

    private void addToVideo(MediaData data) {
        UploadEvent event = new UploadEvent();
        event.position = 3;
        event.media = data;
        event.targetClass = ArtAddActivity.class;
        EventBus.getDefault().post(event);
    }


    private void satrtScan() {
        // Scans two fixed folders under external storage so recently received files show up in the
        // MediaStore query.
        String sdpath = Environment.getExternalStorageDirectory().toString();
        String qqPath = sdpath + "/tencent/QQfile_recv";
        String weixinPath = sdpath + "/tencent/micromsg/WeiXin";
        Logger.log("扫描文件：", "qq:" + qqPath + "\nweix:" + weixinPath);
        String[] scanPath = new String[]{qqPath, weixinPath};
        ScanCompletedListener completedListener = new ScanCompletedListener(scanPath.length);
        MediaScannerConnection.scanFile(this, scanPath, null, completedListener);
    }

    /**
     * Counts scan callbacks and sends handler message 2 once every path has reported.
     */
    class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        private int remainingCount;

        public ScanCompletedListener(int remainingCount) {
            this.remainingCount = remainingCount;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // With 2 paths, the first callback drops the count to 1 and returns, and the second
            // drops it to 0 and sends message 2. Any extra callback finds 0 and sends it again.
            if (remainingCount > 0)
                remainingCount--;
            if (remainingCount > 0)
                return;
            getActivityHandler().sendEmptyMessage(2);
        }

    }


}
