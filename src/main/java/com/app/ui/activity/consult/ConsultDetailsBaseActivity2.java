/*
 * Base screen for a consult chat, with the same load, reply and action flow as
 * ConsultDetailsBaseActivity but a few differences. initManager creates the detail, reply, image,
 * upload and give-reply tasks together. Each detail result re-points the history task at the
 * returned consult and resets it to the first page. The refusal reason travels as an argument.
 * Keyboard show and hide events go to showKeyboard. Recorded files are checked before sending.
 * OnBack handles two more codes, one that reloads details and one that shows a failure toast.
 * Subclasses must call initManager before using these methods.
 */
package com.app.ui.activity.consult;

import android.content.Intent;
import android.text.TextUtils;

import com.app.picker.bean.PhotoItem;
import com.app.net.consult.ConsultActionTask;
import com.app.net.consult.ConsultDetailTask;
import com.app.net.consult.ConsultGiveReplyTask;
import com.app.net.consult.ConsultMessageListTask;
import com.app.net.consult.ConsultReplyTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.consult1.ConsultMessage;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.other.loading.AttaRes;
import com.app.ui.activity.action.MDocConsultRefuseActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.adapter.consult.ConsultChatAdapter;
import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//咨询详情基类
public class ConsultDetailsBaseActivity2 extends MDocConsultRefuseActivity {

    /**
     * Created lazily by doRequestBusiness and reused for every action. Requests are tagged with
     * their action number.
     */
    private ConsultActionTask obtainManager;

    private ConsultReplyTask replyManager;

    /**
     * Created on the first detail result and updated with the consult id of each later result.
     */
    private ConsultMessageListTask consultReplyHistoryManager;

    private ImageSelectManager photoManager;

    private ConsultDetailTask manager;

    /**
     * Protected so that subclasses can drive uploads directly. sendMsg uses it to re-upload
     * messages whose earlier upload failed.
     */
    protected UploadingManager uploadingManager;

    protected ChatKeyboardLayout chatKeyBoardLayout;

    /**
     * Created only in initManager, so giveReply needs initManager to have run.
     */
    private ConsultGiveReplyTask giveReplyManager;

    /**
     * All tasks here report back to this activity's OnBack.
     */
    protected void initManager() {
        manager = new ConsultDetailTask(this);
        replyManager = new ConsultReplyTask(this);
        photoManager = new ImageSelectManager(this);
        uploadingManager = new UploadingManager(this);
        giveReplyManager = new ConsultGiveReplyTask(this);
    }

    protected void initkeyBoardLayout(ChatKeyboardLayout keyBoardLayout) {
        this.chatKeyBoardLayout = keyBoardLayout;
        keyBoardLayout.init(this, findViewById(R.id.chat_popup_in));
        keyBoardLayout.setOnKeyboardListener(new KeyboardListener());
    }

    /**
     * Keeps the detail task created in initManager if there is one. The result arrives as OnBack
     * code 500 or 501.
     */
    protected void doRequestDetails(String consultId) {
        if (manager == null) {
            manager = new ConsultDetailTask(this);
        }
        manager.setConsultId(consultId);
        doRequest();
    }

    protected void setReplyHistoryMsgRest() {
        if (consultReplyHistoryManager == null) {
            return;
        }
        consultReplyHistoryManager.resetPage();
        consultReplyHistoryManager.request();
    }

    /**
     * Sends a give-reply request for the consult. Its results are handled in OnBack by codes 54454
     * and 98772.
     */
    protected void giveReply(String consultId, int actionType) {
        giveReplyManager.setGiveReply(consultId, actionType);
        giveReplyManager.request();
    }

    /**
     * Action numbers 1–6 match ConsultDetailsBaseActivity, but refuseMsg comes in as a parameter
     * instead of from the field.
     */
    protected void doRequestBusiness(String consultId, int bizType, String refuseMsg) {
        if (obtainManager == null) {
            obtainManager = new ConsultActionTask(this);
        }
        switch (bizType) {
            case 1:
                obtainManager.grabConsult(consultId);
                break;
            case 2:
                obtainManager.completeConsult(consultId);
                break;
            case 3:
                obtainManager.cancelChoice(consultId);
                break;
            case 4:
                obtainManager.acceptConsult(consultId);
                break;
            case 5:
                obtainManager.praiseConsult(consultId);
                break;
            case 6:
                // refuseMsg is used only by action 6, and other actions ignore it.
                obtainManager.cancelPic(consultId, refuseMsg);
                break;
        }
        dialogShow();
        // The tag is the action number as text. OnBack code 600 turns it back into an int.
        obtainManager.requestWithTag(String.valueOf(bizType));
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    /**
     * Protected, so subclasses can read the last reason entered in the refuse flow.
     */
    protected String refuseMsg;

    @Override
    protected void onRefuse(String refuseMsg, String consultId) {
        // Stores the reason and also passes it on to the refuse request, action 6.
        this.refuseMsg = refuseMsg;
        doRequestBusiness(consultId, 6, refuseMsg);
    }

    /**
     * Hook called on every keyboard show or hide, with opened true when shown.
     */
    protected void showKeyboard(boolean isOpen){

    }

    protected void setReplyMasg(int bizType, String replyContent, int duration) {
    }

    /**
     * A picture or audio message flagged is7NError is uploaded again from its local file, tagged
     * with sendId. Any other message is posted as a reply to consultId, also tagged with sendId.
     */
    public void sendMsg(ConsultMessage consultMsgInfo, String consultId) {
        String msgType = consultMsgInfo.replyContentType;
        if ("PIC".equals(msgType) && consultMsgInfo.is7NError) {
            File fileImg = new File(consultMsgInfo.localityPath);
            uploadingManager.setFile(fileImg);
            uploadingManager.setTypeImage();
            uploadingManager.requestWithTag(consultMsgInfo.sendId);
            return;
        }
        if ("AUDIO".equals(msgType) && consultMsgInfo.is7NError) {
            File fileAudio = new File(consultMsgInfo.localityPath);
            uploadingManager.setFile(fileAudio);
            uploadingManager.setTypeAudio();
            uploadingManager.requestWithTag(consultMsgInfo.sendId);
            return;
        }
        replyManager.setReplyContent(consultId, consultMsgInfo.replyContent, msgType, consultMsgInfo.duration);
        replyManager.requestWithTag(consultMsgInfo.sendId);
    }

    @Override
    public void OnBack(int what, Object obj, String message, String bizType) {
        // Same codes as ConsultDetailsBaseActivity, plus 54454, which reloads the details, and
        // 98772, which shows a failure toast.
        switch (what) {
            case 500:
                ConsultsRes consultInfo = (ConsultsRes) obj;
                setConsultData(consultInfo);
                replyManager.setServiceByType(consultInfo.consultInfo.consultType);
                if (consultReplyHistoryManager == null) {
                    consultReplyHistoryManager = new ConsultMessageListTask(this);
                }
                // Runs on every detail result, so loading another consult moves the history task
                // to that consult.
                consultReplyHistoryManager.setConsultId(consultInfo.getConsultId());
                if (consultInfo.isReplyHistory()) {
                    // Starts the history again from the first page, so a reload does not carry on
                    // from an older page count.
                    consultReplyHistoryManager.resetPage();
                    consultReplyHistoryManager.request();
                } else {
                    // With no history to fetch, subclasses get an empty first page marked not
                    // complete, and loading finishes at once.
                    setReplyHistoryMasg(new ArrayList<ConsultReplyRes>(), true, false, true);
                    loadingSucceed();
                }
                break;
            case 501:
                loadingFailed();
                break;
            case 600:
                ConsultsRes consultInfo2 = (ConsultsRes) obj;
                // Turns the tag back into the action number, for example "2" becomes 2. A tag that
                // is not a number gives -1.
                int typeAction = NumberUtils.toInt(bizType, -1);
                businessSucceed(typeAction, consultInfo2);
                dialogDismiss();
                break;
            case 601:
                dialogDismiss();
                break;
            case 703://同意建议
                consultReply(bizType, true);
                break;
            case 704://拒绝建议
                consultReply(bizType, false);
                break;
            case 705:
                List<ConsultReplyRes> msgInfos = (List<ConsultReplyRes>) obj;
                // Passes whether this is the first page and whether more pages remain.
                setReplyHistoryMasg(msgInfos, consultReplyHistoryManager.isFirstPage(),
                        consultReplyHistoryManager.isComplete(), true);
                loadingSucceed();
                break;
            case 706:
                loadingFailed();
                // A failed page is reported as a null list with all flags false.
                setReplyHistoryMasg(null, false, false, false);
                break;
            case 800:
                AttaRes attaRes = (AttaRes) obj;
                uploadingFaile(attaRes, bizType, true);
                break;
            case 801:
                uploadingFaile(null, bizType, false);
                break;
            case 54454:
                // Reloads the consult details through the detail task.
                doRequest();
                break;
            case 98772:
                // Shows the give-failed message.
                ToastUtil.show("赠送失败");
                break;
        }
        // The parent always gets an empty bizType.
        super.OnBack(what, obj, message, "");
    }

    protected void onOther(int bizType) {

    }

    /**
     * 咨询相关数据
     *
     * @param consultInfo
     */
    protected void setConsultData(ConsultsRes consultInfo) {

    }

    /**
     * 操作成功
     *
     * @param bizType
     */
    protected void businessSucceed(
            int bizType, ConsultsRes consultInfo) {
    }

    /**
     * 建议回复
     */
    protected void consultReply(String msgContent, boolean agree) {
    }

    /**
     * 历史消息记录
     */
    protected void setReplyHistoryMasg(List<ConsultReplyRes> msgInfos,
                                       boolean isRead, boolean complete, boolean scroll) {

    }

    /**
     * @param attaRes
     * @param bizType
     * @param isSucceed
     */
    protected void uploadingFaile(AttaRes attaRes, String bizType, boolean isSucceed) {
    }

    /**
     * Public so subclasses and adapters can create it. A resend goes to the consult the message was written in.
     */
    public class PhotoMessageListener implements
            ConsultChatAdapter.ConsultActionListener {

        @Override
        public void onShowImages(ArrayList<String> urls) {
            // Opens the preview at the first image.
            photoManager.previewImages(urls, 0);
        }

        @Override
        public void onResend(ConsultMessage consultMsgInfo) {
            // Resends to the consult stored in the message itself, not to the consult currently
            // shown.
            sendMsg(consultMsgInfo, consultMsgInfo.consultId);
        }

    }

    public class HistoryRefreshListener implements ListRefreshCustom.LoadingListener {

        @Override
        public void onLoadingChanged(boolean fresh) {
            // Loads the next history page. The history task exists only after a detail result.
            consultReplyHistoryManager.request();
        }
    }


    class KeyboardListener implements ChatKeyboardLayout.ChatKeyboardListener {

        @Override
        public void onKeyboardShown(boolean opened, int height) {
            showKeyboard(opened);
        }

        @Override
        public void onToolClick(int actionType) {
            // 1 opens the picker for one image, 2 opens the camera, 3 opens the article pager with
            // "3", and any other code goes to onOther.
            switch (actionType) {
                //图片选择
                case 1:
                    photoManager.selectImages(1, null);
                    break;
                //照相
                case 2:
                    photoManager.takePhoto();
                    break;
                case 3://相关文章
                    ActivityNavigator.startActivity(ArticlePagerActivity.class, "3");
                    break;
                default:
                    onOther(actionType);
                    break;
            }
        }

        @Override
        public void onTextSend(String msgContent) {
            setReplyMasg(1, msgContent, 0);
        }

        @Override
        public void onFileSend(String url, int duration) {
            // Ignores an empty url or one whose file does not exist locally, so only recorded
            // files that exist are sent as reply type 3.
            if (TextUtils.isEmpty(url))return;
            File file = new File(url);
            if (!file.exists())return;
            setReplyMasg(3, url, duration);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gives null or empty for results the image manager does not handle. Missing files are
        // logged and skipped, and each remaining path is sent as reply type 2.
        List<PhotoItem> photos = photoManager.onActivityResult(requestCode, resultCode, data);
        if (photos == null || photos.size() == 0) return;
        for (int i = 0; i < photos.size(); i++) {
            String path = photos.get(i).path;
            File file = new File(path);
            if (!file.exists()) {
                Logger.log("照片不存在", "" + path);
                continue;
            }
            setReplyMasg(2, path, 0);
        }
    }
}
