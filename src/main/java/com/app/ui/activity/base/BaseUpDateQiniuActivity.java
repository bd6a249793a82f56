/*
 * Uploads a recorded voice file to Qiniu behind a progress dialog and hands the resulting media
 * record to subclasses through upDateSucc. recordSend checks the file; if the media has no URL
 * yet, it shows the dialog and requests a token. The token callback (600) starts the upload tagged
 * with the current time. Progress (502), success (500) and failure (501) callbacks are ignored
 * unless their tag matches. On success the URL is stored through MediaDbManager, and 1.5 seconds
 * later the handler passes the record on and closes the dialog, unless the user has cancelled.
 * initManager must run before recordSend.
 */
package com.app.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.db.media.MediaDbManager;
import com.app.net.launch.QiniuUploadTask;
import com.app.net.launch.Upload7NTask;
import com.app.net.res.upload.Upload7NRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.bean.MediaData;
import com.app.ui.dialog.DialogUploadProgress;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;

import java.io.File;
import java.util.Date;

/**
 * 只提供qiniu文件上传
 */
public class BaseUpDateQiniuActivity extends NormalActionBar {
    private QiniuUploadTask uploadingManager;//七牛上传文件
    private Upload7NTask tokenManager;//上传7牛token获取
    private DialogUploadProgress dialogUploadProgress;
    /**
     * Start time of the latest upload; callbacks whose Long tag differs belong to an earlier
     * upload.
     */
    private long time;//上传文件index
    private int dialogType;
    /**
     * Cleared when the user cancels the dialog, which stops the delayed hand-off to upDateSucc.
     */
    private boolean isUplaod = false;
    private UploadHandler uploadHandler = new UploadHandler();
    private MediaData recordData;
    private String domainNameurl = "";
    private MediaData voiceBean;

    protected void initManager() {
        uploadingManager = new QiniuUploadTask(this);
        tokenManager = new Upload7NTask(this);
        dialogUploadProgress = new DialogUploadProgress(this);
        dialogUploadProgress.setListener(new DialogCallback());
        dialogUploadProgress.setUploadTitle("音频上传中请耐心等待");
    }


    public void recordSend(MediaData data) {
        this.voiceBean = data;
        String url = data.mediaUrl;
        String path = data.mediaPath;
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show("无效语音，请删除");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            isUplaod = true;
            dialogType = 6;
            dialogUploadProgress.show();
            tokenManager.prepareAudioUpload(file.getName());
            tokenManager.prepareUpload(path);
        } else {
            // Media that already has a URL skips the upload and goes straight to upDateSucc.
            upDateSucc(voiceBean);
        }
    }

    protected void upDateSucc(MediaData data) {

    }

    @Override
    public void OnBack(int what, Object obj, String error, String erroCode) {
        switch (what) {
            case 502://七牛上传进度回调
                Logger.log("进度", "time:" + time + " obj:" + obj);
                // A stale progress event has its text cleared and is passed to super.OnBack. A
                // matching one returns here, so super never sees it.
                if (time != ((Long) obj)) {
                    error = "";
                    break;
                }
                dialogUploadProgress.updatePercent(NumberUtils.toProgress(error, 0.0));
                return;
            case 500://七牛上传成功回调
                if (time != ((Long) obj)) {
                    error = "";
                    break;
                }
                // Joins the domain from the token response with the key passed in error, e.g.
                // domain "d" and key "k" give "d/k".
                String url = domainNameurl + "/" + error;
                Logger.log("LoaindVideoActivity", "添加完成url:" + url);
                recordData = MediaDbManager.updateMediaUrl(erroCode, url);
                error = "";
                if (!isUplaod) {
                    break;
                }
                // The success hand-off is delayed 1500 ms through UploadHandler, which then calls
                // upDateSucc with recordData and dismisses the dialog.
                uploadHandler.sendEmptyMessageDelayed(3, 1500);
                break;
            case 501://七牛上传失败回调
                if (time != ((Long) obj)) {
                    break;
                }
                dialogUploadProgress.dismiss();
                break;
            case 600://token请求成功
                // Token replies are matched by path, and only the reply for the current voiceBean
                // starts an upload.
                if (!erroCode.equals(voiceBean.mediaPath)) {
                    break;
                }
                File file = new File(erroCode);
                Upload7NRes upload7NRes = (Upload7NRes) obj;
                domainNameurl = upload7NRes.url;
                // The new timestamp becomes the tag for this upload's callbacks, replacing any
                // earlier one.
                time = new Date().getTime();
                uploadingManager.upload(upload7NRes.token, file, NumberUtils.parseSize(voiceBean.mediaSize), time);
                break;
            case 601://token请求失败
                dialogUploadProgress.dismiss();
                break;
        }
        super.OnBack(what, obj, error, "");
    }


    @Override
    public void onDialogRightOption(String... buttons) {
        if (dialogType == 6) {
            isUplaod = false;
            dialogUploadProgress.dismiss();
        }
        super.onDialogRightOption(buttons);
    }

    class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                upDateSucc(recordData);
                dialogUploadProgress.dismiss();
            }
        }
    }
}
