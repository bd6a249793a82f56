/*
 * Records voice clips in segments that can be paused, merges them into one local file saved under
 * the logged-in phone number, and lists, renames, deletes or uploads the saved clips. A header
 * inside the ListView holds the record, re-record and save controls. TimerHandler drives the
 * one-second clock, the 200 ms volume meter and the delayed hand-off after an upload. Recording
 * moves through recordState 1 (idle), 2 (recording) and 3 (paused), and dialogType, set just
 * before each dialog is shown, picks what the shared dialog button handlers do. An uploaded clip
 * is then opened in the knowledge editor or posted on the EventBus for the article editor,
 * depending on the type extra.
 */
package com.app.ui.activity.uploading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.media.MediaDbManager;
import com.app.net.launch.UploadingManager;
import com.app.net.res.knowledge.DocKnowDateRes;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.net.res.other.loading.AttaRes;
import com.app.ui.activity.Know.KnowUpdateActivity;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.me.article.ArtAddActivity;
import com.app.ui.adapter.article.AddArtRecordAdapter;
import com.app.ui.bean.MediaData;
import com.app.ui.data.BackEvent;
import com.app.ui.data.UploadEvent;
import com.app.ui.dialog.ArtWarnDialog;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.DialogInput;
import com.app.ui.dialog.DialogUploadProgress;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.FileNameUtils;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.app.utiles.sound.SoundRecorder;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LodingVoiceActivity extends NormalActionBar {

    /**
     * These header views are looked up by hand in onCreate because they live in an inflated list
     * header, not in the activity layout.
     */
    ImageView articleRecordVolumeIv;
    TextView articleRecordMsgTv;
    ImageView articleRecordStateIv;
    TextView articleRecordRestTv;
    TextView articleRecordSaveTv;
    private AddArtRecordAdapter adapter;

    //声音片段合集
    private ArrayList<String> paths;
    //录音机
    private SoundRecorder soundMeter;
    //录音状态
    private int recordState = 1;
    //录音时间
    private int recordTime;
    /**
     * The only view bound through ButterKnife; the binder requires it to exist in
     * activity_loading_voice.
     */
    @BindView(R.id.lv)
    ListView lv;
    //输入弹窗
    private DialogInput dialogInput;
    private String docMobile;
    /**
     * Chooses what the dialog button handlers do: 1 save a new clip, 2 rename, 3 delete, 4
     * time-limit warning, 5 leave the page, 6 upload in progress, 7 discard and re-record. It must
     * be set before the matching dialog is shown.
     */
    private int dialogType;
    /**
     * True only while an upload started here is still wanted; cancelling clears it so a late
     * success updates the database without publishing.
     */
    private boolean isUplaod = false;
    /**
     * Adapter index remembered by rename or delete until the confirming dialog calls back.
     */
    private int indexRecord;
    /**
     * Read from the arg0 extra; "1" uploads as article media and "2" as a knowledge entry.
     */
    public String type;
    private DialogUploadProgress dialogUploadProgress;
    private UploadingManager uploadingManager;
    /**
     * Clip most recently chosen for upload, used to record its path in noSends if the upload is
     * cancelled.
     */
    private MediaData voiceBean;
    private ArtWarnDialog artWarnDialog;
    //定时器
    private TimerHandler timeHandek = new TimerHandler();
    //录音总时长
    private int recordTotalTime = 10 * 60;
    //预警录音时长
    private int recordWarningTime = recordTotalTime - 20;
    //取消上传的音频
    private ArrayList<String> noSends = new ArrayList<>();
    /**
     * Row returned by the database after a successful upload; TimerHandler message 3 publishes it.
     */
    private MediaData recordData;


    /**
     * Builds the list header and dialogs, loads this user's saved clips and registers for EventBus
     * events; onDestroy undoes the registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_voice);
        ButterKnife.bind(this);
        setBarColor();
        setBarTvText(1, "添加语音");
        setBarBack();
        type = getStringExtra("arg0");

        View headView = LayoutInflater.from(this).inflate(R.layout.item_art_record_head, null);
        articleRecordVolumeIv = (ImageView) headView.findViewById(R.id.article_record_volume_iv);
        articleRecordMsgTv = (TextView) headView.findViewById(R.id.article_record_msg_tv);
        articleRecordStateIv = (ImageView) headView.findViewById(R.id.article_record_state_iv);
        articleRecordRestTv = (TextView) headView.findViewById(R.id.article_record_rest_tv);
        articleRecordSaveTv = (TextView) headView.findViewById(R.id.article_record_save_tv);
        // The volume meter stays hidden until recording starts and is hidden again on save or
        // re-record.
        articleRecordVolumeIv.setVisibility(View.GONE);
        articleRecordStateIv.setOnClickListener(this);
        articleRecordSaveTv.setOnClickListener(this);
        articleRecordRestTv.setOnClickListener(this);
        lv.addHeaderView(headView);

        adapter = new AddArtRecordAdapter(this, lv, type);
        lv.setAdapter(adapter);

        //查数据库
        docMobile = baseApplication.getDocUser().getPhone();
        // The list shows only rows stored under the current user's phone number, the same value
        // written into each new clip.
        List<MediaData> datas = MediaDbManager.listByLoginNumber(docMobile);
        adapter.setItems(datas);

        uploadingManager = new UploadingManager(this);
        dialogInput = new DialogInput(this);
        // The button handlers in this class switch on dialogType rather than on which dialog
        // fired, so every show() is preceded by setting dialogType.
        dialogInput.setListener(new DialogCallback());
        dialogInput.setTitleText("请输入音频标题");
        dialogInput.setMaxCount(50);
        artWarnDialog = new ArtWarnDialog(this);
        artWarnDialog.setListener(new DialogCallback());
        dialogUploadProgress = new DialogUploadProgress(this);
        dialogUploadProgress.setListener(new DialogCallback());
        dialogUploadProgress.setUploadTitle("音频上传中请耐心等待");
        dialogFunctionSelect = new DialogFunctionSelect(this);
        dialogFunctionSelect.setListener(new DialogCallback());
        dialogFunctionSelect.setGravity(Gravity.CENTER);
        soundMeter = new SoundRecorder();

        EventBus.getDefault().register(this);

    }


    /**
     * Leaving while recording first pauses, turning state 2 into 3, so the warning below covers
     * the unsaved audio; the left button (dialogType 5) then stops the recorder and finishes.
     */
    @Override
    public void onBackPressed() {
        if (recordState == 2) {//录音中
            onClick(R.id.article_record_state_iv);
        }

        if (recordState == 2 || recordState == 3) {//继续返回将失去录音
            dialogType = 5;
            dialogFunctionSelect.setTexts("提示", "当前有未保存的录音，继续返回将失去录音", "继续返回", "暂不返回");
            dialogFunctionSelect.show();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Routes header taps; re-record and save act only while paused (state 3), which is also when
     * their text is darkened.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.article_record_state_iv:
                recordState();
                break;
            case R.id.article_record_rest_tv:
                if (recordState != 3) {
                    return;
                }
                dialogType = 7;
                dialogFunctionSelect.setTexts("提示", "重录不会保存已录的音频，确定吗？", "返回", "我要重录");
                dialogFunctionSelect.show();
                break;
            case R.id.article_record_save_tv:
                if (recordState != 3) {
                    return;
                }
                // Clips shorter than five counted seconds cannot be saved; for example, pausing
                // after 4 ticks keeps the user recording.
                if (recordTime < 5) {
                    ToastUtil.showToast("录音时间太短，请继续录音....");
                    return;
                }
                // Clears leftover text so a new clip never starts with the previous title.
                dialogInput.setContent("");
                dialogType = 1;
                dialogInput.show();
                break;
        }
    }

    /**
     * 控制录音
     */
    private void recordState() {
        // Each tap of the state button advances 1 to 2, 2 to 3 or 3 to 2.
        switch (recordState) {
            case 1://开始录音
                long value = System.currentTimeMillis();
                // The file name comes from the current time in milliseconds, so each start gets a
                // fresh segment file; on failure the state stays 1.
                boolean flag = soundMeter.startRecording(FileNameUtils.getFilePath(value + ""));
                if (!flag) {
                    ToastUtil.showToast("录音启动失败");
                    return;
                }
                recordState = 2;
                articleRecordVolumeIv.setVisibility(View.VISIBLE);
                // A new session resets the counted seconds and the segment list, then starts the
                // one-second and 200 ms timer chains.
                recordTime = 0;
                paths = new ArrayList<>();
                timeHandek.start();
                articleRecordStateIv.setImageResource(R.mipmap.voice_start);
                articleRecordMsgTv.setText("录音中..." + DateFormatter.formatMinutesOfDay(recordTime));
                adapter.setPlaying(true);
                break;
            case 2://暂停录音
                recordState = 3;
                timeHandek.stop();
                // Darker text marks save and re-record as usable while paused; 0xffcccccc restores
                // their idle grey.
                articleRecordSaveTv.setTextColor(0xff333333);
                articleRecordRestTv.setTextColor(0xff333333);
                soundMeter.pauseRecording();
                String path = soundMeter.filePath;
                // Resuming picks no new path here, so the contains check keeps the same file from
                // being listed twice across repeated pauses.
                if (!paths.contains(path)) {
                    paths.add(soundMeter.filePath);
                }
                adapter.setPlaying(false);
                articleRecordStateIv.setImageResource(R.mipmap.record_state_start);
                articleRecordMsgTv.setText("已暂停录音..." + DateFormatter.formatMinutesOfDay(recordTime));
                break;
            case 3://继续录音
                // Resuming is refused once recordTime reaches recordTotalTime (600 seconds).
                if (recordTime >= recordTotalTime) {
                    ToastUtil.showToast("录音到达限制时长");
                    return;
                }
                recordState = 2;
                adapter.setPlaying(true);
                soundMeter.resumeRecording();
                timeHandek.start();
                articleRecordSaveTv.setTextColor(0xffcccccc);
                articleRecordRestTv.setTextColor(0xffcccccc);
                articleRecordStateIv.setImageResource(R.mipmap.voice_start);
                articleRecordMsgTv.setText("录音中..." + DateFormatter.formatMinutesOfDay(recordTime));
                break;
        }
    }

    //重命名
    public void recordRestName(int position) {
        // The position indexes the adapter's own items and is kept in indexRecord until the rename
        // dialog confirms under dialogType 2.
        indexRecord = position;
        MediaData bean = (MediaData) adapter.getItems().get(position);
        dialogInput.setContent(bean.mediaTitle);
        dialogType = 2;
        dialogInput.show();
    }

    public void recordDelete(int position) {
        // Nothing is removed yet; the confirm button removes the row and its database record under
        // dialogType 3.
        indexRecord = position;
        dialogFunctionSelect.setTexts("提示", "删除后无法恢复", "取消", "确定删除");
        dialogType = 3;
        dialogFunctionSelect.show();
    }

    //上传录音
    public void recordSend(int position) {
        MediaData bean = (MediaData) adapter.getItems().get(position);
        voiceBean = bean;
        String mediaUrl = bean.mediaUrl;
        String mediaPath = bean.mediaPath;
        File file = new File(mediaPath);
        // A row whose local file is gone can be neither uploaded nor published.
        if (!file.exists()) {
            ToastUtil.showToast("无效语音，请删除");
            return;
        }
        // Removing the path from noSends undoes an earlier cancel, so this attempt may publish
        // again.
        noSends.remove(mediaPath);
        // A clip that already has a server URL is published directly without another upload.
        if (!TextUtils.isEmpty(mediaUrl)) {//上传成功过
            addToIssue(bean);
            return;
        }

        isUplaod = true;
        dialogType = 6;
        dialogUploadProgress.show();
        // The upload category follows the page type; any other value sets neither.
        if ("1".equals(type)) {//文章
            uploadingManager.setArticleType();
        }
        if ("2".equals(type)) {//知识
            uploadingManager.setKnowType();
        }
        uploadingManager.setFile(file);
        // mediaPath goes with the request; OnBack code 800 uses its other argument as the key when
        // storing the returned URL.
        uploadingManager.request(mediaPath);

    }

    @Override
    public void onDialogRightOption(String... values) {
        switch (dialogType) {
            case 1://保存录音
                setInputMethod(false, dialogInput.getInputView());
                dialogInput.dismiss();

                //合并录音片段
                long value = System.currentTimeMillis();
                // All paused segments in paths are merged into one new time-named file; the new
                // row stores the recorder's filePath after the merge and the counted seconds as
                // its length.
                boolean flag = soundMeter.mergeFiles(paths, FileNameUtils.getFilePath(value + ""));
                if (!flag) {
                    ToastUtil.showToast("录音启动失败");
                    return;
                }
                //修改名字并添加
                String text = dialogInput.getInputText();
                MediaData data = new MediaData();
                data.mediaTitle = text;
                data.loginNumber = docMobile;
                data.mediaLength = recordTime;
                data.mediaPath = soundMeter.filePath;
                // New clips go to the top of the list and are persisted right after.
                adapter.insertItem(0, data);

                MediaDbManager.saveMedia(data);

                //恢复默认
                recordState = 1;
                articleRecordMsgTv.setText("点击按钮开始录音");
                articleRecordVolumeIv.setVisibility(View.GONE);
                articleRecordSaveTv.setTextColor(0xffcccccc);
                articleRecordRestTv.setTextColor(0xffcccccc);
                articleRecordStateIv.setImageResource(R.mipmap.record_state_start);
                break;
            case 2://修改录音标题
                setInputMethod(false, dialogInput.getInputView());
                dialogInput.dismiss();
                String mediaTitle = dialogInput.getInputText();
                MediaData mediaInfo = (MediaData) adapter.getItems().get(indexRecord);
                adapter.updateMediaTitle(indexRecord, mediaTitle);
                MediaDbManager.updateMediaTitle(mediaInfo.mediaPath, mediaTitle);
                break;
            case 3://删除录音
                MediaData mediaInfo2 = (MediaData) adapter.getItems().get(indexRecord);
                adapter.removeItem2(indexRecord);
                MediaDbManager.deleteMedia(mediaInfo2.mediaPath);
                break;
            case 4://录音时长超出
                // The time-limit confirmation reuses the save button path; recording is already
                // paused there, so the title dialog opens.
                onClick(R.id.article_record_save_tv);
                break;
            case 6://取消上传
                // Cancelling does not stop the transfer. It only marks the clip in noSends and
                // clears isUplaod, so a later success still stores the URL but does not publish.
                isUplaod = false;
                if (voiceBean != null) {
                    noSends.add(voiceBean.getMediaPath());
                }
                dialogUploadProgress.dismiss();
                break;
            case 7://取消录音
                // No row is created here, so the recorded segments never reach the list or the
                // database.
                soundMeter.stopRecording(true);
                //恢复默认
                recordState = 1;
                articleRecordMsgTv.setText("点击按钮开始录音");
                articleRecordVolumeIv.setVisibility(View.GONE);
                articleRecordSaveTv.setTextColor(0xffcccccc);
                articleRecordRestTv.setTextColor(0xffcccccc);
                articleRecordStateIv.setImageResource(R.mipmap.record_state_start);
                break;
        }
        super.onDialogRightOption(values);
    }

    /**
     * Only the exit warning (dialogType 5) acts on the left button, stopping the timer and
     * recorder before finishing.
     */
    @Override
    public void onDialogLeftOption(String... values) {
        switch (dialogType) {
            case 5://退出
                timeHandek.stop();
                soundMeter.stopRecording(true);
                finish();
                break;
        }
        super.onDialogLeftOption(values);
    }

    /**
     * Upload callbacks: 800 success, 801 failure, 299 progress.
     */
    @Override
    public void OnBack(int what, Object obj, String msg, String other) {
        switch (what) {
            case 800://上传成功
                // The URL is stored even after a cancel, so a later recordSend finds mediaUrl set
                // and skips re-uploading.
                recordData = MediaDbManager.updateMediaUrl(other, ((AttaRes) obj).getUrl());
                msg = "";
                if (!isUplaod) {
                    break;
                }
                if ("1".equals(type)) {//文章
                    dialogUploadProgress.showSucceedDefault();
                }
                // Publishing waits 1.5 s through message 3, leaving the dialog's success view
                // visible for article uploads.
                timeHandek.sendEmptyMessageDelayed(3, 1500);
                break;
            case 801://上传失败
                dialogUploadProgress.dismiss();
                break;
            case 299://上传进度
                Logger.log("进度", "msg:" + msg + " obj:" + obj + " other:" + other);
                // msg carries the amount sent and other the total; for example, 512 of 2048 gives
                // 0.25. Unparseable text becomes 0. The early return keeps progress away from the
                // base handler.
                double success = NumberUtils.parseDouble(msg, 0);
                double total = NumberUtils.parseDouble(other, 0);
                dialogUploadProgress.updatePercent(success / total);
                return;
        }
        // The base handler always gets an empty other here, and an empty msg on success.
        super.OnBack(what, obj, msg, "");
    }

    //发布音频
    private void addToIssue(MediaData bean) {
        // A clip cancelled after its upload started is skipped even if that upload finished.
        if (noSends.contains(bean.getMediaPath())) {
            return;
        }
        // Knowledge pages open the knowledge editor with the URL and title filled in and issue
        // set; any other type posts an UploadEvent aimed at ArtAddActivity with position 2.
        if ("2".equals(type)) {//知识
            DocKnowRes docKnowRes = new DocKnowRes();
            DocKnowDateRes res = new DocKnowDateRes();
            res.knowUrl = bean.getMediaUrl();
            res.knowTitle = bean.getMediaTitle();
            docKnowRes.issue = true;
            docKnowRes.snsKnowledge = res;
            ActivityNavigator.startActivity(KnowUpdateActivity.class, docKnowRes);
            return;
        }

        UploadEvent uploadEvent = new UploadEvent();
        uploadEvent.media = bean;
        uploadEvent.position = 2;
        uploadEvent.targetClass = ArtAddActivity.class;
        EventBus.getDefault().post(uploadEvent);
        ToastUtil.showToast("上传完成");
    }

    /**
     * 收到发给本页面的关闭事件时结束页面
     *
     * @param backEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent backEvent) {
        if (!backEvent.acceptsObject(this)) {
            return;
        }
        // Only type 3 finishes the page; other addressed types are ignored.
        if (backEvent.type == 3) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Pending timer messages are dropped, the recorder is stopped and the shared player is released.
        timeHandek.removeCallbacksAndMessages(null);
        soundMeter.stopRecording(false);
        SoundPlayer.getInstance().release();
    }

    /**
     * Created with the activity, so it handles messages on that thread. Message 1 counts seconds
     * and 2 polls the volume, each rescheduling itself until stop; message 3 publishes after an
     * upload.
     */
    class TimerHandler extends Handler {

        public void start() {
            sendEmptyMessageDelayed(1, 1000);
            sendEmptyMessageDelayed(2, 200);
        }

        public void stop() {
            // Only messages 1 and 2 are removed, so a pending upload hand-off (3) still fires.
            removeMessages(1);
            removeMessages(2);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://录音时间
                    recordTime++;
                    Spanned record;
                    // From recordWarningTime (580, 20 seconds before the limit) the time is drawn
                    // in red, e.g. at tick 580 of 600.
                    if (recordTime >= recordWarningTime) {
                        record = ColorTextUtils.getColorText(new String[]{"#999999", "#ff0000"}, new String[]{"录音中...", DateFormatter.formatMinutesOfDay(recordTime)});
                    } else {
                        record = new SpannableString("录音中..." + DateFormatter.formatMinutesOfDay(recordTime));
                    }
                    // The text stops updating once the count passes the limit.
                    if (recordTime <= recordTotalTime) {
                        articleRecordMsgTv.setText(record);
                    }
                    // At exactly 600 seconds the state button pauses recording and the warning
                    // shows under dialogType 4. Returning without rescheduling ends the tick
                    // chain.
                    if (recordTime == recordTotalTime) {
                        onClick(R.id.article_record_state_iv);
                        dialogType = 4;
                        artWarnDialog.setContent("抱歉已达10分钟上限，无法继续录音", "保存到本地");
                        artWarnDialog.show();
                        return;
                    }
                    sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2://音量
                    updateVolumeIcon();
                    sendEmptyMessageDelayed(2, 200);
                    break;
                case 3://上传完成
                    addToIssue(recordData);
                    dialogUploadProgress.dismiss();
                    break;
            }
        }

        private void updateVolumeIcon() {
            // The switch expects levels 1 to 8; level 8 reuses the seventh image, and any other
            // value leaves the icon unchanged.
            switch (soundMeter.getVolume(8)) {
                case 1:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_1);
                    break;
                case 2:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_2);
                    break;
                case 3:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_3);
                    break;
                case 4:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_4);
                    break;
                case 5:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_5);
                    break;
                case 6:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_6);
                    break;
                case 7:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_7);
                    break;
                case 8:
                    articleRecordVolumeIv.setImageResource(R.mipmap.record_volume_7);
                    break;
            }
        }
    }
}
