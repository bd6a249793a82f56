/*
 * Shows one patient conversation, chosen by the static followId. init builds the list and send
 * tasks, registers on EventBus and passes the launch intent through onNewIntent, which picks
 * followId, resets paging and asks for the first page. OnBack result 100 fills the header and the
 * list on the first page and prepends older messages on later pages. EventBus events rename the
 * patient, toggle the VIP hint, add an examination-order message, send an article or reload.
 * onDestroy clears followId and unregisters.
 */
package com.app.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.database.ChatLastStore;
import com.app.database.NewMsgStore;
import com.app.db.notify.NotifyDbManager;
import com.app.net.chat.ChatListTask;
import com.app.net.chat.ChatSendTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.chat.ChatExamine;
import com.app.net.res.chat.ChatOtherRes;
import com.app.net.res.chat.ChatRes;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.me.account.Doc;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.me.examine.ExamineTypeActivity;
import com.app.ui.activity.pats.details.PatVipActivity;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.data.ChatEvent;
import com.app.ui.data.ChatRefreshEvent;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.frame.util.article.ArticleLinkBuilder;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends ChatBaseActivity {

    /**
     * Static, so it is shared by all instances and stays set after the screen is hidden, until
     * onDestroy sets it to null; ChatRefreshEvent handling compares against it.
     */
    public static String followId;//当前打开窗口的followId

    private ChatListTask chatListManager;
    private Pat userPat;
    private FollowDocpat follow;

    @Override
    protected void init() {
        chatListManager = new ChatListTask(this);
        chatSendManager = new ChatSendTask(this);
        uploadingManager = new UploadingManager(this);
        EventBus.getDefault().register(this);
        // init runs at the end of the base onCreate, after the views and adapter exist, so the
        // first intent reuses the same path as later ones.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        // Back from an examination order ("norest"): the open conversation stays as it is.
        if ("norest".equals(getStringExtra("arg0"))) return;
        // A normal open carries the conversation id in "arg0"; when a "push" extra is present the
        // id is read from "followId" instead.
        if (TextUtils.isEmpty(getStringExtra("push"))) {
            followId = getStringExtra("arg0");
        } else {
            followId = getStringExtra("followId");
        }
        loadingViewShow();
        // Resetting the page makes the next result take the first-page branch in OnBack, and both
        // tasks get the id so loading and sending target this conversation.
        chatListManager.resetPage();
        chatListManager.setFollowId(followId);
        chatSendManager.setFollowId(followId);
        doRequest();
    }

    @Override
    protected void doRequest() {
        chatListManager.doRequest();
    }

    @Override
    public void onBackPressed() {
        if (chatKeyLayout.handleBackPress()) return;
        // Stores the adapter's sending message with the patient and follow record before leaving.
        ChatLastStore.saveNewChat(adapter.getSendingMessage(), userPat, follow);
        // When this activity is the only one in its task, MainActivity is opened first so Back
        // does not leave the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(MainActivity.class);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void option() {
        // Needs userPat and follow, which are set by setPat only after the first page has loaded.
        ActivityNavigator.startActivity(PatVipActivity.class, userPat.patName, follow);
    }

    private void setPat(ChatOtherRes res) {
        userPat = res.userPat;
        follow = res.followDocpat;
        setBarTvText(1, res.getName());
        setBarTvText(2, "VIP设置");
        Doc doc = baseApplication.getDocUser();
        adapter.setAvatars(userPat.patAvatar, DefaultAvatars.getPatientAvatarRes(userPat.patGender), doc.docAvatar, DefaultAvatars.getDoctorAvatarRes(doc.docGender));
        adapter.setPatientId(followId);
        // Example: a VIP follow gives GONE, so the VIP hint shows only for patients who are not
        // VIP.
        int visible = follow.getVipStatus() ? View.GONE : View.VISIBLE;
        chatVipTv.setVisibility(visible);
    }

    @Override
    protected void onOther(int tool) {
        // Tool 4 opens ExamineTypeActivity with examineType "1" and tool 5 with "2"; any other
        // tool does nothing.
        ExamineDetails details = new ExamineDetails();
        details.patId = userPat.id;
        details.followDocpatId = followId;
        switch (tool) {
            case 4:
                details.examineType = "1";
                ActivityNavigator.startActivity(ExamineTypeActivity.class, details);
                break;
            case 5:
                details.examineType = "2";
                ActivityNavigator.startActivity(ExamineTypeActivity.class, details);
                break;
        }
    }

    @Override
    public void OnBack(int what, Object obj, String err, String code) {
        // Stays 0 except on a first page, so the global unread count is only lowered once per
        // load.
        int unReadCount = 0;
        switch (what) {
            case 100:
                ChatRes res = (ChatRes) obj;
                List<FollowMessage> list = res.list;
                if (chatListManager.isFirstPage()) {
                    NotifyDbManager.dismissNotify(this, followId);
                    // The count removed here is taken off the global total below; for example, 3
                    // unread gives addChatUnread(-3).
                    unReadCount = ChatLastStore.clearUnreadCount(followId);
                    setPat(res.obj);
                    adapter.setItems(list);
                } else {
                    // Later pages hold older messages, so they go above the current ones.
                    adapter.insertItems(0, list);
                }
                if (unReadCount > 0) NewMsgStore.addChatUnread(-unReadCount);
                // Pulling for more stops once the last page is loaded.
                chatLv.setPullIgnored(chatListManager.isLastPage());
                chatLv.finishRefresh();
                // Cleared because ChatBaseActivity.OnBack treats this argument as a sendId.
                code = "";
                // Scrolling to list.size() keeps the view at the join of old and new items; after
                // inserting 20 older messages, item 20 is the one that was at the top.
                chatLv.scrollToItem(list.size(), false);
                loadingSucceed();
                break;
            case 101:
                loadingFailed();
                chatLv.finishRefresh();
                code = "";
                break;
        }

        // The base handles the send and upload results (103, 104, 800, 801).
        super.OnBack(what, obj, err, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ChatEvent event) {
        // Type 3 is handled first: the article is turned into a link and sent like any other
        // message.
        if (!event.acceptsObject(this)) return;
        int type = event.type;
        if (type == 3) {
            sendArticle(ArticleLinkBuilder.build(event.article));
            return;
        }
        switch (type) {
            case 1://name
                // The nickname comes from the stored row for this follow; an empty one falls back
                // to the patient's real name in the title.
                String name = ChatLastStore.findByDocpatId(follow.id).getPatNickname();
                follow.setPatDisplayname(name);
                setBarTvText(1, TextUtils.isEmpty(name) ? userPat.patName : name);
                break;
            case 2://vip
                // The VIP flag comes with the event (a patient with no messages has no stored row).
                // The hint is then shown or hidden the same way as in setPat.
                follow.setVipStatus(event.checked);
                int vip = follow.getVipStatus() ? View.GONE : View.VISIBLE;
                chatVipTv.setVisibility(vip);
                break;
            case 4://检查开单
                // Builds a local DOC message from the billing result and shows it as the sending
                // message; it is not passed to sedMsg here.
                ExamineBillingRes res = event.billing;
                FollowMessage message = new FollowMessage();
                message.msgSenderType = "DOC";
                message.createTime = new Date();
                message.msgType = res.type;
                ChatExamine examine = new ChatExamine();
                examine.id = res.id;
                examine.type = res.type;
                examine.inspectionItemName = res.inspectionItemName;
                examine.inspectionTypeName = res.inspectionTypeName;
                message.setChatExamine(examine);
                adapter.setSendingMessage(message);
                setSelectLast();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ChatRefreshEvent event) {
        if (!event.acceptsObject(this)) return;
        // Only events for the open conversation count; type 1 reloads from the first page.
        if (!event.followId.equals(followId)) return;
        if (event.type == 1) {//刷新
            chatListManager.resetPage();
            doRequest();
        }
    }

    @Override
    protected void onDestroy() {
        followId = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
