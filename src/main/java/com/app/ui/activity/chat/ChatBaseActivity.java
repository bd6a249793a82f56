/*
 * Shared chat screen: onCreate binds the layout, sets up the message list, adapter, pull-to-load
 * and keyboard panel, then calls the init hook. Typed text, recorded audio, picked photos and
 * articles become FollowMessages from the adapter, are shown as sending, and go through sedMsg,
 * which either sends through ChatSendTask or first uploads a file through UploadingManager. OnBack
 * then matches results to messages by sendId: 103 and 104 set the send state, 800 puts the
 * uploaded URL into the message and calls sedMsg again, and 801 marks failure. Subclasses supply
 * init, onOther and doRequest.
 */
package com.app.ui.activity.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.chat.ChatSendTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.other.loading.AttaRes;
import com.app.picker.bean.PhotoItem;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.adapter.chat.ChatMessageAdapter;
import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.List;

public class ChatBaseActivity extends NormalActionBar {

    @BindView(R.id.list_lv)
    protected ListRefreshCustom chatLv;
    @BindView(R.id.chat_key_board_layout)
    ChatKeyboardLayout chatKeyLayout;
    @BindView(R.id.bottem_tag_tv)
    TextView bottemTagTv;
    @BindView(R.id.chat_vip_tv)
    TextView chatVipTv;

    protected ChatMessageAdapter adapter;
    protected ImageSelectManager photoManager;
    protected UploadingManager uploadingManager;
    protected ChatSendTask chatSendManager;
    protected boolean isChatGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_chat, true);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();
        TextView footer = new TextView(this);
        // A blank 100-pixel footer sits below the last message.
        footer.setHeight(100);
        footer.setBackgroundColor(Color.TRANSPARENT);
        chatLv.addFooterView(footer);
        photoManager = new ImageSelectManager(this);
        adapter = new ChatMessageAdapter(this, photoManager);
        chatLv.setAdapter(adapter);
        chatLv.setHeadType(2);
        chatLv.setOnLoadingListener(new LoadingListener());
        chatKeyLayout.init(this, findViewById(R.id.chat_popup_in));
        chatKeyLayout.setOnKeyboardListener(new KeyboardListener());
        // Called last so a subclass's init sees bound views, the adapter and the keyboard
        // listener.
        init();
    }

    protected void init() {

    }

    protected void setSelectLast() {
        // Selecting the position equal to the item count moves the list to its end.
        chatLv.setSelection(adapter.getCount());
    }

    protected void sendArticle(String link) {
        FollowMessage message = adapter.createMessage("ARTICLE", link, 0);
        adapter.setSendingMessage(message);
        sedMsg(message);
    }

    protected void onOther(int tool) {

    }

    class KeyboardListener implements ChatKeyboardLayout.ChatKeyboardListener {

        @Override
        public void onToolSelected(int tool) {
            switch (tool) {
                case 1:
                    photoManager.selectImages(1, null);
                    break;
                case 2:
                    photoManager.takePhoto();
                    break;
                case 3://article
                    // Passes "2" for a group chat and "1" otherwise; isChatGroup is false unless a
                    // subclass sets it.
                    String uuid = isChatGroup ? "2" : "1";
                    ActivityNavigator.startActivity(ArticlePagerActivity.class, uuid);
                    break;
                default:
                    onOther(tool);
            }
        }

        @Override
        public void onTextSent(String text) {
            // Empty text only shows a toast; no message is created.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show("发送信息不能为空");
                return;
            }
            FollowMessage message = adapter.createMessage("TEXT", text, 0);
            adapter.setSendingMessage(message);
            setSelectLast();
            sedMsg(message);
        }

        @Override
        public void onKeyboardShown(boolean show, int keyboardHeight) {
            // Only scrolls when the keyboard opens, not when it closes.
            if (show == false) return;
            setSelectLast();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onAudioRecorded(String path, int second) {
            // A missing path or file is skipped silently, with no message created.
            if (TextUtils.isEmpty(path)) return;
            File file = new File(path);
            if (!file.exists()) return;

            FollowMessage message = adapter.createMessage("AUDIO", path, second);
            adapter.setSendingMessage(message);
            // The audio is uploaded before it is sent; setSendId ties the upload result back to
            // this message in OnBack.
            uploadingManager.setFile(file);
            uploadingManager.uploadAudio();
            uploadingManager.setSendId(message.sendId);
        }
    }

    /**
     * 刷新时加载数据
     */
    class LoadingListener implements ListRefreshCustom.LoadingListener {
        @Override
        public void onLoadingChanged(boolean refreshing) {
            doRequest();
        }
    }

    /**
     * 发送消息，需要时先上传文件
     */
    public void sedMsg(FollowMessage message) {
        // ARTICLE and TEXT are sent at once. PIC and AUDIO with is7NError set are uploaded first;
        // without it their content is sent as it is, and AUDIO also sends its duration as text.
        // Any other type does nothing. Example: a new photo starts with is7NError true and is
        // uploaded; result 800 stores the URL, clears the flag and calls this again, which sends
        // it.
        String type = message.getMsgType();
        if ("ARTICLE".equals(type)) {
            chatSendManager.setMessage(type, message.msgContent, message.sendId, null);
        } else
            if ("TEXT".equals(type)) {
                chatSendManager.setMessage(type, message.msgContent, message.sendId, null);
            } else
                if ("PIC".equals(type) && message.is7NError) {
                    File file = new File(message.localityPath);
                    uploadingManager.setFile(file);
                    uploadingManager.uploadPic();
                    uploadingManager.setSendId(message.sendId);
                } else
                    if ("PIC".equals(type)) {//已经上传到7牛的，或者第二次重发
                        chatSendManager.setMessage(type, message.msgContent, message.sendId, null);
                    } else
                        if ("AUDIO".equals(type) && message.is7NError) {//上传7牛出错
                            File file = new File(message.localityPath);
                            uploadingManager.setFile(file);
                            uploadingManager.uploadAudio();
                            uploadingManager.setSendId(message.sendId);
                        } else
                            if ("AUDIO".equals(type)) {//上传服务器出错
                                chatSendManager.setMessage(type, message.msgContent, message.sendId, String.valueOf(message.duration));
                            }
    }

    @Override
    public void OnBack(int what, Object obj, String err, String sendId) {
        FollowMessage message;
        switch (what) {
            case 103:
                adapter.updateSendType(sendId, 0);
                break;
            case 104:
                adapter.updateSendType(sendId, 2);
                break;
            case 800:
                AttaRes attaRes = (AttaRes) obj;
                message = adapter.findMessageBySendId(sendId);
                // If no message has this sendId, a toast is shown and super.OnBack is skipped.
                if (message == null) {
                    ToastUtil.show("上传失败");
                    return;
                }
                // The uploaded URL replaces the local path as content, and clearing is7NError
                // makes the next sedMsg send instead of upload again.
                message.msgContent = attaRes.getUrl();
                message.is7NError = false;
                adapter.notifyDataSetChanged();
                sedMsg(message);
                break;
            case 801:
                adapter.markSendFailed(sendId);
                break;
        }
        super.OnBack(what, obj, err, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<PhotoItem> list = photoManager.onActivityResult(requestCode, resultCode, data);
        // A null or empty result means no photos were picked or the result was not for the picker.
        if (list == null || list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            final String path = list.get(i).path;
            // Missing files are logged and skipped; the others still go out.
            if (!new File(path).exists()) {
                Logger.log("照片不存在", "" + path);
                continue;
            }
            FollowMessage message = adapter.createMessage("PIC", path, 0);
            adapter.setSendingMessage(message);
            // Set so that sedMsg uploads the file before sending.
            message.is7NError = true;
            sedMsg(message);
        }
        // Scrolls once after all photos are added, not once per photo.
        setSelectLast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared SoundPlayer after the base teardown.
        SoundPlayer.getInstance().release();
    }


}
