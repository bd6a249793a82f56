/*
 * A hold-to-talk button. Pressing starts a SoundRecorder and shows the given overlay; releasing
 * stops it. A kept clip of at least one second is reported with its file path and its length in
 * whole seconds. Releasing above the button's top edge, or a cancelled gesture, throws the clip
 * away. isRecording ties each release to a press that really started recording.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundRecorder;

/**
 * 按住说话：按下开始录音并显示提示浮层，松开结束；上滑出按钮后松开取消，不足1秒不发送。
 */
public class RecordTextView extends TextView {
    private SoundRecorder recorder = new SoundRecorder();
    private View popupView;
    private OnRecordListener listener;
    private long startTime;
    private boolean isRecording;

    public RecordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    /** 录音时显示的浮层 */
    public void setView(View popupView) {
        this.popupView = popupView;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The current time in milliseconds is passed to the recorder as the recording's
                // name.
                isRecording = recorder.startRecording(String.valueOf(System.currentTimeMillis()));
                if (!isRecording) {
                    ToastUtil.show("无法录音");
                    return true;
                }
                // Taken only after a successful start, so the length counts from when recording
                // really began.
                startTime = System.currentTimeMillis();
                setText("松开 结束");
                showPopup(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a failed start there is nothing to stop or report.
                if (!isRecording) return true;
                isRecording = false;
                setText("按住 说话");
                showPopup(View.GONE);
                // 手指移出按钮上方或被取消：放弃这段录音
                boolean cancel = event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0;
                // Whole seconds, rounded down: 1999 ms gives 1, while 900 ms gives 0, which counts
                // as too short.
                int second = (int) ((System.currentTimeMillis() - startTime) / 1000);
                if (!cancel && second < 1) {
                    ToastUtil.show("说话时间太短");
                    cancel = true;
                }
                // The recorder is always stopped; cancel tells it whether to keep the clip.
                recorder.stopRecording(cancel);
                if (!cancel && listener != null) {
                    // filePath is read after stopping, so it names the finished file.
                    listener.onRecorded(recorder.filePath, second);
                }
                return true;
        }
        // Move events are consumed too, so the button keeps the gesture until the finger lifts.
        return true;
    }

    private void showPopup(int visibility) {
        if (popupView != null) popupView.setVisibility(visibility);
    }

    public interface OnRecordListener {
        void onRecorded(String path, int second);
    }
}
