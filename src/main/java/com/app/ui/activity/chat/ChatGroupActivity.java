/*
 * Group-send chat screen that sends one message to several followed patients at once. init reads
 * the patient list from the intent extra, shows a header naming them, and gives the id list to the
 * send task. On back, if a message is still sending, SaveChatTask writes that message as the
 * latest chat for every follow id in one batch, then posts to SaveLastHandler, which closes the
 * dialog and finishes. The EventBus registration made in init is undone in onDestroy.
 */
package com.app.ui.activity.chat;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.database.ChatLastStore;
import com.app.database.PatDBManager;
import com.app.net.chat.ChatSendTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.me.account.Doc;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.group.FollowDocpatResult;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.app.ui.bean.PatChatGroupData;
import com.app.ui.bean.TableChatLast;
import com.app.ui.data.ChatEvent;
import com.app.utiles.other.DefaultAvatars;
import com.frame.util.article.ArticleLinkBuilder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：群发消息
 */
public class ChatGroupActivity extends ChatBaseActivity {
    /**
     * Follow ids of the recipients, shared by the send task and SaveChatTask.
     */
    private List<String> followIds;
    private SaveLastHandler saveLastHandler = new SaveLastHandler();

    @Override
    protected void init() {
        isChatGroup = true;//群发
        loadingSucceed();
        setBarTvText(1, "群发消息");
        PatChatGroupData bean = (PatChatGroupData) getObjectExtra("bean");
        followIds = bean.followIdList;
        chatLv.setPullIgnored(true);
        // Header text example: names "A、B" with two ids gives "将向 A、B 2名患者发送消息".
        View headView = LayoutInflater.from(this).inflate(R.layout.item_chat_group_head, null);
        ((TextView) headView.findViewById(R.id.pat_names_tv)).setText("将向 " + bean.names + " " + followIds.size() + "名患者发送消息");
        chatLv.addHeaderView(headView);
        Doc user = baseApplication.getDocUser();
        adapter.setAvatars("", 0, user.docAvatar, DefaultAvatars.getDoctorAvatarRes(user.docGender));
        chatSendManager = new ChatSendTask(this);
        uploadingManager = new UploadingManager(this);
        // The send task gets the same list that SaveChatTask later loops over, so both cover the
        // same patients.
        chatSendManager.setFollowIdList(followIds);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // If the key layout consumes the back press, the screen stays open and nothing is saved.
        if (chatKeyLayout.handleBackPress()) return;
        FollowMessage msg = adapter.getSendingMessage();
        if (msg != null) {
            dialogShow();
            // run() is called directly, so the rows are saved on the calling thread before this
            // method returns; finishing waits for the handler message.
            new SaveChatTask(msg).run();
        } else
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ChatEvent event) {
        // Events aimed at other receivers are ignored.
        if (!event.acceptsObject(this)) return;
        switch (event.type) {
            // Only type 3 is handled: the article is turned into a link and sent as a chat
            // message.
            case 3:
                sendArticle(ArticleLinkBuilder.build(event.article));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class SaveChatTask implements Runnable {
        FollowMessage chatMessage;

        public SaveChatTask(FollowMessage data) {
            // Snapshot keeps only content, sender type, message type and creation time, which are
            // all the fields used when saving.
            chatMessage = new FollowMessage();
            chatMessage.msgContent = data.msgContent;
            chatMessage.msgSenderType = data.msgSenderType;
            chatMessage.msgType = data.msgType;
            chatMessage.createTime = data.createTime;
        }

        @Override
        public void run() {
            List<TableChatLast> all = new ArrayList<TableChatLast>();
            for (int i = 0; i < followIds.size(); i++) {
                String followId = followIds.get(i);
                // A patient with an existing last-chat row has that row overwritten with the new
                // message.
                TableChatLast chatLast = ChatLastStore.findByDocpatId(followId);
                if (chatLast != null) {
                    chatLast.setChatMsg(chatMessage.msgContent);
                    chatLast.setChatMsgType(chatMessage.msgType);
                    chatLast.setChatMsgCreateTime(chatMessage.createTime);
                    chatLast.setChatMsgSenderType(chatMessage.msgSenderType);
                    all.add(chatLast);
                } else {
                    TableChatLast tableChatLast = new TableChatLast();
                    // Without a row, a new one is built from the stored follow record, its patient
                    // and VIP status and display name.
                    FollowDocpatVoResult vo = PatDBManager.findFollowDocpatById(followId);
                    Pat pat = vo.userPat;
                    FollowDocpatResult followDocpat = vo.followDocpat;
                    FollowDocpat docpat = new FollowDocpat();
                    docpat.id = followId;
                    docpat.setVipStatus(followDocpat.vipStatus);
                    docpat.setPatDisplayname(followDocpat.patDisplayname);
                    tableChatLast.setLastChat(this.chatMessage, pat, docpat);
                    all.add(tableChatLast);
                }
            }
            //保存患者最后一条消息
            ChatLastStore.saveChatLasts(all);
            // The value 1 is not read; any message makes the handler dismiss and finish.
            saveLastHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created during activity construction, so it handles messages on the main thread.
     */
    class SaveLastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogDismiss();
            finish();
        }
    }
}
