/*
 * A progress dialog that back cannot close, with a progress panel and a success panel. show resets
 * the bar to 0% and applies the title stored by setUploadTitle. Callers feed updateProgress or
 * updatePercent during the upload, then showSucceed swaps the panels. The stop view forwards to
 * the listener's onConfirm. dismiss restores the progress panel and zero percent so the next show
 * starts fresh.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.text.DecimalFormat;

/**
 * 上传进度
 */
public class DialogUploadProgress extends Dialog {


    @BindView(R.id.upload_title_tv)
    TextView uploadTitleTv;
    @BindView(R.id.upload_progress_tv)
    TextView uploadProgressTv;
    @BindView(R.id.progress_ll)
    LinearLayout progressLl;
    @BindView(R.id.upload_succeed_title_tv)
    TextView uploadSucceedTitleTv;
    @BindView(R.id.upload_succeed_tv)
    TextView uploadSucceedTv;
    @BindView(R.id.succeed_ll)
    LinearLayout succeedLl;
    @BindView(R.id.upload_pb)
    ProgressBar uploadPb;
    /**
     * Title kept here and applied in resetProgress, so it can be set before the views exist.
     */
    private String message;
    private DialogListener listener;

    public DialogUploadProgress(@NonNull Context context) {
        super(context, R.style.DialogCustomWaiting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_progress);
        ButterKnife.bind(this);
        setCancelable(false);
        succeedLl.setVisibility(View.GONE);
    }

    public void setUploadTitle(String message) {
        this.message = message;
    }

    public void showSucceedDefault() {
        String message = "您可以返回文章编辑页面查看或继续上传";
        showSucceed(message);
    }

    public void showSucceed(String message) {
        uploadSucceedTitleTv.setText("上传成功");
        uploadSucceedTv.setText(message);
        // INVISIBLE keeps the progress panel's space in the layout while the success panel is
        // visible.
        progressLl.setVisibility(View.INVISIBLE);
        succeedLl.setVisibility(View.VISIBLE);
    }

    /**
     * 更新进度框百分比
     *
     * @param current 当前进度
     * @param total   总进度
     */
    public void updateProgress(int current, int total) {
        uploadPb.setMax(total);
        uploadPb.setProgress(current);
        // Dividing as double avoids integer truncation to 0: current 37 of total 200 gives 0.185,
        // times 100 is 18.5, cast to 18%.
        int percent = (int) (current / (double) total * 100);
        uploadProgressTv.setText(percent + "%");
    }

    /**
     * 更新进度框百分比
     *
     * @param progress 进度（0~1）
     */
    public void updatePercent(double progress) {
        // Rounds to two decimals through text and parses the result back: 0.4567 formats as
        // "0.46", so p becomes 46.
        String number = new DecimalFormat("0.00").format(progress);
        progress = NumberUtils.parseDouble(number, 0);

        int p = (int) (100 * progress);
        Logger.log("DialogUploadProgress", "上传进度：" + "progress：" + progress + " p:" + p + " number:" + number);

        uploadPb.setMax(100);
        uploadPb.setProgress(p);
        uploadProgressTv.setText(p + "%");
    }

    /**
     * 恢复进度框
     */
    private void resetProgress() {
        // Called from show, so a reused dialog opens at 0% with the latest stored title.
        updatePercent(0);
        uploadTitleTv.setText(message);
    }

    @OnClick(R.id.upload_stop_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.upload_stop_tv) {
            listener.onConfirm();
        }
    }


    @Override
    public void show() {
        super.show();
        resetProgress();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes showSucceed's panel swap, so the next show does not open on the success view.
        progressLl.setVisibility(View.VISIBLE);
        succeedLl.setVisibility(View.GONE);
        updatePercent(0);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
