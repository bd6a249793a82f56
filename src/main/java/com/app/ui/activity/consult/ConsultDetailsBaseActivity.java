/*
 * Base screen for one consult. It loads the consult's details, then pages through its reply
 * history, and sends text, picture and audio replies. It also runs consult actions such as grab,
 * complete, accept, praise and refuse. Every network result comes back through OnBack, keyed by a
 * numeric code, and is handed to empty hook methods that subclasses override. initRequestManager
 * must run before a detail result arrives, because the 500 branch calls replyManager. Input from
 * the keyboard toolbar and the image picker ends in setReplyMasg with a type code: 1 for text, 2
 * for a picture path, 3 for a file url with a duration.
 */
package com.app.ui.activity.consult;

import android.content.Intent;

import com.app.picker.bean.PhotoItem;
import com.app.net.consult.ConsultActionTask;
import com.app.net.consult.ConsultDetailTask;
import com.app.net.consult.ConsultMessageListTask;
import com.app.net.consult.ConsultReplyTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.consult1.ConsultMessage;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.other.loading.AttaRes;
import com.app.ui.activity.action.MDocConsultRefuseActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.adapter.consult.ConsultReplyAdapter;
import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.photo.ImageSelectManager;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConsultDetailsBaseActivity extends MDocConsultRefuseActivity {

    /**
     * Created lazily by doRequestBusiness and reused for every action. Each request is tagged with
     * its action number so OnBack can tell them apart.
     */
    private ConsultActionTask obtainManager;

    private ConsultReplyTask replyManager;

    /**
     * Created on the first detail result (code 500), and its consult id is set only at that
     * moment. It stays null until then, so the history refresh paths depend on a detail load
     * having succeeded.
     */
    private ConsultMessageListTask consultReplyHistoryManager;

    private ImageSelectManager photoManager;

    private ConsultDetailTask manager;

    /**
     * Remembers the consult id of the most recent detail request, so that retries from
     * PhotoMessageListener go to that consult.
     */
    private String detailConsultId;

    private UploadingManager uploadingManager;
    protected ChatKeyboardLayout chatKeyBoardLayout;

    /**
     * Creates the reply, upload and image tasks used by sendMsg, OnBack and the keyboard and
     * picker callbacks. It must be called before any of them run.
     */
    protected void initRequestManager() {
        replyManager = new ConsultReplyTask(this);
        uploadingManager = new UploadingManager(this);
        photoManager = new ImageSelectManager(this);
    }

    protected void initkeyBoardLayout(ChatKeyboardLayout keyBoardLayout) {
        this.chatKeyBoardLayout = keyBoardLayout;
        // Hands the keyboard the popup container view from the current layout, so setContentView
        // must already have run.
        keyBoardLayout.init(this, findViewById(R.id.chat_popup_in));
        keyBoardLayout.setOnKeyboardListener(new KeyboardListener());
    }

    /**
     * Builds the detail task once and reuses it, re-pointing it at each new consult id. The result
     * comes back as OnBack code 500 (success) or 501 (failure).
     */
    protected void doRequestDetails(String consultId) {
        if (manager == null) {
            manager = new ConsultDetailTask(this);
        }
        manager.setConsultId(consultId);
        detailConsultId = consultId;
        doRequest();
    }

    /**
     * bizType picks the action: 1 grab, 2 complete, 3 cancel choice, 4 accept, 5 praise, 6 refuse
     * with the stored message. A value outside 1–6 skips the switch but still shows the dialog and
     * sends the request.
     */
    protected void doRequestBusiness(String consultId, int bizType) {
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
                // Reads refuseMsg, which onRefuse sets just before calling here with 6.
                obtainManager.cancelPic(consultId, refuseMsg);
                break;
        }
        dialogShow();
        // The tag is the action number as text, for example "6". OnBack code 600 parses it back to
        // 6 and passes it to businessSucceed.
        obtainManager.requestWithTag(String.valueOf(bizType));
    }

    /**
     * Holds the last refusal reason between onRefuse and the refuse request that follows it.
     */
    private String refuseMsg;

    @Override
    protected void onRefuse(String refuseMsg, String consultId) {
        this.refuseMsg = refuseMsg;
        doRequestBusiness(consultId, 6);
    }

    @Override
    protected void doRequest() {
        // manager is only created in doRequestDetails, so this depends on that method having run
        // at least once.
        manager.request();
    }

    /**
     * Reloads the history from its first page. It does nothing until a detail result has created
     * the history task.
     */
    protected void setReplyHistoryMsgRest() {
        if (consultReplyHistoryManager == null) {
            return;
        }
        consultReplyHistoryManager.resetPage();
        consultReplyHistoryManager.request();
    }

    /**
     * Hook for subclasses. bizType is 1 for text, 2 for a picture path, 3 for a file url with a
     * duration.
     */
    protected void setReplyMasg(int bizType, String replyContent, int duration) {
    }

    /**
     * A picture or audio message flagged is7NError is uploaded again from its local file. Results
     * come back as code 800 or 801, tagged with sendId. Any other message is posted as a reply,
     * also tagged with sendId so its result can be matched to the message.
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
        // Codes: 500/501 detail loaded or failed, 600/601 action done or failed, 703/704 advice
        // agreed or refused, 705/706 history page loaded or failed, 800/801 upload result.
        switch (what) {
            case 500:
                ConsultsRes consultInfo = (ConsultsRes) obj;
                setConsultData(consultInfo);
                replyManager.setServiceByType(consultInfo.consultInfo.consultType);
                if (consultReplyHistoryManager == null) {
                    consultReplyHistoryManager = new ConsultMessageListTask(this);
                    consultReplyHistoryManager.setConsultId(consultInfo.getConsultId());
                }
                if (consultInfo.isReplyHistory()) {
                    consultReplyHistoryManager.request();
                } else {
                    // With no history to fetch, subclasses get an empty first page marked not
                    // complete, and loading is finished here because no history request will
                    // follow.
                    setReplyHistoryMasg(new ArrayList<ConsultReplyRes>(), true, false, true);
                    loadingSucceed();
                }
                break;
            case 501:
                loadingFailed();
                break;
            case 600:
                ConsultsRes consultInfo2 = (ConsultsRes) obj;
                // Turns the request tag back into the action number, for example "4" becomes 4. A
                // tag that is not a number gives -1.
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
                // The paging state of the history task tells the subclass whether this is the
                // first page and whether more pages remain.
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
        }
        // Every code is also passed to the parent, always with an empty bizType.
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
     * 附件上传失败
     *
     * @param attaRes
     * @param bizType
     * @param isSucceed
     */
    protected void uploadingFaile(AttaRes attaRes, String bizType, boolean isSucceed) {

    }

    /**
     * Adapter callbacks. A retry passes the consult id of the last detail request.
     */
    class PhotoMessageListener implements
            ConsultReplyAdapter.OnItemActionListener {

        @Override
        public void onImagesClick(ArrayList<String> urls) {
            // Opens the preview at the first image of the list.
            photoManager.previewImages(urls, 0);
        }

        @Override
        public void onMessageSendRetry(ConsultMessage consultMsgInfo) {
            // The retry goes to detailConsultId, the consult of the last detail request, not to an
            // id stored in the message.
            sendMsg(consultMsgInfo, detailConsultId);
        }

    }


    class HistoryRefreshListener implements ListRefreshCustom.LoadingListener {

        @Override
        public void onLoadingChanged(boolean fresh) {
            // Loads the next history page. The history task is only created by a detail result
            // (code 500).
            consultReplyHistoryManager.request();
        }

    }


    class KeyboardListener implements ChatKeyboardLayout.ChatKeyboardListener {

        @Override
        public void onKeyboardShown(boolean opened, int height) {

        }

        @Override
        public void onToolClick(int actionType) {
            // 1 opens the picker for one image, 2 opens the camera, 3 opens the article pager, and
            // any other code goes to onOther.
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
                    // Opens the article pager with the argument "3".
                    ActivityNavigator.startActivity(ArticlePagerActivity.class, "3");
                    break;
                default:
                    onOther(actionType);
                    break;
            }
        }

        @Override
        public void onTextSend(String msgContent) {
            // Typed text is sent as reply type 1, with no duration.
            setReplyMasg(1, msgContent, 0);
        }

        @Override
        public void onFileSend(String url, int duration) {
            // A recorded file is sent as reply type 3, keeping its duration.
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

        // The image manager returns null or an empty list when the result is not a picker result
        // for it. Paths whose file is missing are logged and skipped. Each remaining path is sent
        // as reply type 2.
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
