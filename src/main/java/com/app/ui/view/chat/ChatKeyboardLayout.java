/*
 * Inflates the chat input bar and routes its events to one ChatKeyboardListener: typed text, sent
 * text, finished voice clips, the five tools of the more panel, and the soft keyboard showing or
 * hiding. init must be called with the activity to start watching the keyboard and to give the
 * recorder its overlay. The listener's default methods forward each call to a second name, so a
 * page can implement either set.
 */
package com.app.ui.view.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.ui.view.RecordTextView;
import com.gj.eye.doctor.R;

/**
 * 聊天输入栏：文字/语音切换、发送、更多面板（图片、拍照、文章、检查、检验）。
 */
public class ChatKeyboardLayout extends LinearLayout {
    /**
     * These views must be set by the bind call, because the constructor uses chatEt and
     * chatRecordTv right after it.
     */
    TextView chatSendTv;
    EditText chatEt;
    LinearLayout moreLl;
    ImageView chatTypeIv;
    RecordTextView chatRecordTv;

    private ChatKeyboardListener listener;
    /**
     * The last reported keyboard state, so the listener hears only changes and not every layout
     * pass.
     */
    private boolean keyboardShown;

    public ChatKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_keyboard, this);
        ButterKnife.bind(this);
        chatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passed on unchanged for every edit.
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        chatRecordTv.setOnRecordListener(new RecordTextView.OnRecordListener() {
            @Override
            public void onRecorded(String path, int second) {
                // Called only for clips that RecordTextView kept.
                if (listener != null) listener.onFileSend(path, second);
            }
        });
    }

    /**
     * @param popup 录音时显示的浮层
     */
    public void init(Activity activity, View popup) {
        chatRecordTv.setView(popup);
        final View root = activity.getWindow().getDecorView();
        // Runs on every layout pass of the window and is never removed here, so each call to init
        // adds one more watcher.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Measures the part of the window below the visible frame. Example: a 1920 px root
                // with r.bottom at 1100 gives 820, more than 1920 / 4 = 480, so the keyboard
                // counts as shown.
                int height = root.getHeight() - r.bottom;
                boolean shown = height > root.getHeight() / 4;
                if (shown == keyboardShown) return;
                keyboardShown = shown;
                if (listener != null) listener.onKeyboardShown(shown, height);
            }
        });
    }

    public void setOnKeyboardListener(ChatKeyboardListener listener) {
        this.listener = listener;
    }

    public void setChatEtHint(String hint) {
        chatEt.setHint(hint);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses chatEt's window token, so it has an effect only while the field is attached.
        imm.hideSoftInputFromWindow(chatEt.getWindowToken(), 0);
    }

    /**
     * 返回键：面板打开时先关闭面板
     *
     * @return true 已处理
     */
    public boolean handleBackPress() {
        // The keyboard is hidden even when the back press is not handled here.
        hideKeyboard();
        // Returning false leaves the back press to the caller.
        if (moreLl.getVisibility() != View.VISIBLE) return false;
        moreLl.setVisibility(View.GONE);
        return true;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_send_tv:
                String text = chatEt.getText().toString();
                // The text goes out exactly as typed, even when it is empty, and the field is
                // cleared afterwards.
                if (listener != null) listener.onTextSend(text);
                chatEt.setText("");
                break;
            case R.id.chat_type_iv:
                // 文字/语音切换
                boolean voice = chatRecordTv.getVisibility() != View.VISIBLE;
                chatRecordTv.setVisibility(voice ? View.VISIBLE : View.GONE);
                chatEt.setVisibility(voice ? View.GONE : View.VISIBLE);
                chatSendTv.setVisibility(voice ? View.GONE : View.VISIBLE);
                if (voice) hideKeyboard();
                break;
            case R.id.chat_more_iv:
                hideKeyboard();
                // The keyboard is closed before the panel toggles.
                moreLl.setVisibility(moreLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.chat_send_iamge_tv:
                onTool(1);
                break;
            case R.id.chat_send_camera_tv:
                onTool(2);
                break;
            case R.id.chat_send_article_tv:
                onTool(3);
                break;
            case R.id.chat_examine_tv:
                onTool(4);
                break;
            case R.id.chat_checkout_tv:
                onTool(5);
                break;
        }
    }

    private void onTool(int tool) {
        // The panel closes before the listener runs, for every tool.
        moreLl.setVisibility(View.GONE);
        if (listener != null) listener.onToolClick(tool);
    }

    /**
     * 输入栏回调。聊天与问诊两类页面各用一套方法名，未实现的一套转给另一套。
     */
    public interface ChatKeyboardListener {
        /**
         * The only method without a default, so every listener must implement it; keyboardHeight
         * is in pixels, as measured in init.
         */
        void onKeyboardShown(boolean show, int keyboardHeight);

        default void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /** 1 图片，2 拍照，3 文章，4 检查，5 检验 */
        default void onToolClick(int tool) {
            // Example: a page that implements only onToolSelected still receives tool 3 for 文章.
            onToolSelected(tool);
        }

        default void onToolSelected(int tool) {
        }

        default void onTextSend(String text) {
            onTextSent(text);
        }

        default void onTextSent(String text) {
        }

        /** 录音完成：本地文件路径与秒数 */
        default void onFileSend(String path, int second) {
            // Forwarding works the same way as onTextSend to onTextSent; if a page overrides
            // neither name, the call does nothing.
            onAudioRecorded(path, second);
        }

        default void onAudioRecorded(String path, int second) {
        }
    }
}
