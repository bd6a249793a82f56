/*
 * Shows one doctor-side consultation as a chat screen: a details header (patient, illness,
 * question text, images), a reply list and a bottom bar whose buttons depend on consult status.
 * Incoming intents choose the consult id and trigger doRequestDetails; the overridden hooks
 * setConsultData, setReplyHistoryMasg, consultReply, uploadingFaile and businessSucceed then
 * receive details, history pages, send outcomes and business results and redraw the screen.
 * Business actions (accept, end, refuse, cancel featured) go out through doRequestBusiness, keyed
 * by a numeric type that businessSucceed switches on. EventBus events keep list screens in sync
 * and bring edits back in; registration in onCreate is balanced by unregister in onDestroy.
 */
package com.app.ui.activity.consult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.db.notify.NotifyDbManager;
import com.app.net.res.chat.ChatExamine;
import com.app.net.res.consult1.ConsultInfo;
import com.app.net.res.consult1.ConsultMessage;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.me.account.Doc;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.other.SelectPopItem;
import com.app.net.res.other.loading.AttaRes;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.me.examine.ExamineTypeActivity;
import com.app.ui.activity.pats.record.RecordsActivity;
import com.app.ui.adapter.consult.ConsultChatAdapter;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.dialog.PriceDialog;
import com.app.ui.data.BusinessEvent;
import com.app.ui.data.ConsultEvent;
import com.app.ui.keyboard.BarTextStyler;
import com.app.ui.popupview.GiftPopupWindow;
import com.app.ui.popupview.SelectPopupWindow;
import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.images.ImagesLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.Logger;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生咨询会话
 */
public class ConsultDetailsActivity2 extends ConsultDetailsBaseActivity2
        implements AbsListView.OnScrollListener, PriceDialog.PriceDialogListener,
        GiftPopupWindow.TextInputListener, SelectPopupWindow.PopupSelectListener {

    private ChatKeyboardLayout chatKeyBoardLayout;
    private ConsultChatAdapter adapter;
    private ListRefreshCustom listView;
    private TextView patInfoTv, checkDetailTv, patIllTv, LastResponseTimeTv;
    private TextView consultTextTv;
    private TextView consultDeptAnswerTv;
    private TextView consultCancelTv;
    private ImagesLayout consultImsgeTv;
    private TextView consultMeRefuseTv, consultMeAnswerTv, consultFinfishTv;
    private ImageView docResponseHeadIv;
    private TextView docResponseNameIv, cnsultTipsNewsTv, picTxtLimitTv;
    private CardView cnsultTipsNewsCv;
    private View consultDetailsView;
    private LinearLayout consultStartLl;

    /**
     * loginDoc is the signed-in doctor; acceptDoc is the doctor attached to the consult by the
     * server and may differ, which decides the "answered by another doctor" layout and who may
     * gift replies.
     */
    private Doc loginDoc, acceptDoc;
    private ConsultInfo consult;
    /**
     * followDocpatId comes from each details or accept response and is pushed to the adapter, so
     * it must be refreshed whenever a business result returns a new one.
     */
    private String followDocpatId, consultId;
    private Pat userPat;

    /**
     * True for a consult addressed to this doctor, false for a department consult; set from the
     * details and used to pick both the title and which accept button applies.
     */
    private boolean isConsultDoc;
    private PriceDialog setPriceDialog;
    /**
     * Selects what option() does: setOperationShow sets 1 (in progress), 2 (ended) or 3
     * (featured), and the refuse button sets 4.
     */
    private int optionType;
    /**
     * Raw "arg1" extra; option() maps "1" to "3" and anything else to "2" for the tag editor.
     */
    private String typeStart;
    private SelectPopupWindow selectPopupWindow;
    /**
     * Shared by both uses of selectPopupWindow: 1 for the cancel-featured menu, 2 for the report
     * menu, so whichever popup was shown last decides how a selection is handled.
     */
    public int popupType = -1;
    private GiftPopupWindow replyLimitPopWin;
    /**
     * Tracks whether the details header is at the top of the list, so the check-detail button
     * either scrolls up to it or, when already visible, opens the patient records.
     */
    private boolean isConsultDetailShow = false;
    /**
     * Set to 1 when the end-consult dialog is shown so onDialogRightOption knows the confirm
     * button means ending the consult.
     */
    private int dialogTypes = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the adapter are created before onNewIntent runs, because it may clear adapter
        // items and request details.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_details2, true);
        EventBus.getDefault().register(this);
        setBarBack();
        initsView();
        initManager();
        // The first id comes from "arg0"; onNewIntent then overrides it only when a different
        // non-empty "consultId" extra is present.
        consultId = getStringExtra("arg0");
        onNewIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras below are read after refreshIntent(intent), so a reused activity reacts to the
        // newly delivered intent.
        refreshIntent(intent);
        String consultId1 = getStringExtra("consultId");
        String norest = getStringExtra("arg0");
        typeStart = getStringExtra("arg1");
        // An "arg0" of "norest" skips the reload entirely, leaving the current consult and list
        // untouched.
        if ("norest".equals(norest)) return;
        // Switching to another consult clears the bar texts and empties the list first, so replies
        // from the previous consult never appear under the new id.
        if (!TextUtils.isEmpty(consultId1) && !consultId1.equals(consultId)) {
            consultId = consultId1;
            setBarTvText(1, "");
            setBarTvText(2, "");
            adapter.setItems(new ArrayList<>());
        }
       Logger.log("------","咨询id："+consultId);
        // The current consult id is also stored on the application object, shared state visible
        // outside this activity.
        baseApplication.consultId=consultId;
        doRequestDetails(consultId);
    }


    private void initHeadView() {
        // Inflated without a parent and kept as a field; setReplyHistoryMasg adds or removes it as
        // a list header depending on whether older history remains.
        consultDetailsView = LayoutInflater.from(this).inflate(R.layout.item_consult_details_head_layout, null);
        // Tapping the illness row opens the tag editor (see onClick).
        consultDetailsView.findViewById(R.id.pat_ill_ll).setOnClickListener(this);
        patIllTv = (TextView) consultDetailsView.findViewById(R.id.pat_ill_tv);
        consultTextTv = (TextView) consultDetailsView.findViewById(R.id.consult_text_tv);
        consultImsgeTv = (ImagesLayout) consultDetailsView.findViewById(R.id.consult_imsge_tv);
        docResponseHeadIv = (ImageView) consultDetailsView.findViewById(R.id.doc_response_head_iv);
        docResponseNameIv = (TextView) consultDetailsView.findViewById(R.id.doc_response_name_iv);
        LastResponseTimeTv = (TextView) consultDetailsView.findViewById(R.id.consult_time_tv);
    }

    /**
     * 初始化界面
     */
    public void initsView() {
        patInfoTv = (TextView) findViewById(R.id.pat_name_tv);
        checkDetailTv = (TextView) findViewById(R.id.check_detail_tv);
        cnsultTipsNewsCv = (CardView) findViewById(R.id.cnsult_tips_news_cv);
        cnsultTipsNewsTv = (TextView) findViewById(R.id.cnsult_tips_news_tv);
        picTxtLimitTv = (TextView) findViewById(R.id.pic_txt_limit_tv);
        consultStartLl = (LinearLayout) findViewById(R.id.consult_start_ll);
        consultDeptAnswerTv = (TextView) findViewById(R.id.consult_dept_answer_tv);
        consultMeRefuseTv = (TextView) findViewById(R.id.consult_me_refuse_tv);
        consultMeAnswerTv = (TextView) findViewById(R.id.consult_me_answer_tv);
        consultCancelTv = (TextView) findViewById(R.id.consult_cancel_tv);
        consultFinfishTv = (TextView) findViewById(R.id.consult_finfish_tv);
        chatKeyBoardLayout = (ChatKeyboardLayout) findViewById(R.id.chat_key_board_layout);
        initkeyBoardLayout((ChatKeyboardLayout) findViewById(R.id.chat_key_board_layout));
        patInfoTv.setOnClickListener(this);
        consultMeRefuseTv.setOnClickListener(this);
        consultMeAnswerTv.setOnClickListener(this);
        checkDetailTv.setOnClickListener(this);
        consultDeptAnswerTv.setOnClickListener(this);
        listView = (ListRefreshCustom) findViewById(R.id.lv);
        adapter = new ConsultChatAdapter(this);
        listView.setAdapter(adapter);
        listView.setHeadType(2);
        // Pull-to-refresh on the list is handled by the base class listener, which loads older
        // replies that arrive in setReplyHistoryMasg.
        listView.setOnLoadingListener(new ConsultDetailsBaseActivity2.HistoryRefreshListener());
        listView.setOnScrollListener(this);
        adapter.setListener(new ConsultDetailsBaseActivity2.PhotoMessageListener());
        // A 100-pixel transparent footer leaves room under the last reply so it is not hidden
        // behind the keyboard bar; setLastShow scrolls toward it.
        TextView mfootTv = new TextView(this);
        mfootTv.setHeight(100);
        mfootTv.setBackgroundColor(Color.TRANSPARENT);
        listView.addFooterView(mfootTv);
        initHeadView();
        // The adapter needs the signed-in doctor, presumably to tell own replies from the
        // patient's.
        loginDoc = baseApplication.getDocUser();
        adapter.setDoc(loginDoc);
    }


    /**
     * 设置咨询详情数据
     */
    @Override
    protected void setConsultData(ConsultsRes frast) {
        // Fills the header and bar from a details response and informs list screens of status
        // changes. It must run before onOther, option or the patient clicks, since those read
        // userPat, consult and compatRecord set here.
        followDocpatId = frast.getFollowDocpatId();
        adapter.setConsultId(followDocpatId);
        userPat = frast.userPat;
        isConsultDetailShow = true;
        BarTextStyler.setTextStyle(checkDetailTv, R.mipmap.arrows_right, "", 2);
        consult = frast.consultInfo;
        // The illness record id is copied onto consult because onOther reads it from there when
        // building examine details.
        consult.compatRecord = frast.getCompatRecord();
        consultTextTv.setText(consult.consultContent);
        patInfoTv.setText("患者资料：" + consult.consulterName + "    " +
                DefaultAvatars.getGenderText(consult.consulterGender) + "    " +
                consult.getConsulterAge() + "岁");
        patIllTv.setText("疾病名称：" + consult.getIllnessName());
        ArrayList<String> tempList = frast.getImageUrls();
        // A null or empty image list hides the image grid; otherwise images are shown three per
        // row.
        if (tempList == null || tempList.size() == 0) {
            consultImsgeTv.setVisibility(View.GONE);
        } else {
            consultImsgeTv.setImages(this, tempList, 3, true);
            consultImsgeTv.setVisibility(View.VISIBLE);
        }
        acceptDoc = frast.userDocVo;
        LastResponseTimeTv.setText(DateFormatter.formatDate(frast.consultInfo.createTime, DateFormatter.dateMinuteFormat));
        // For a featured consult, list screens get type 6 with current read and praise counts so
        // their featured entry stays current.
        if (consult.isChoice()) {//通知列表更新精选数据
            ConsultEvent ce = new ConsultEvent();
            ce.addTargetClasses(ConsultPagerActivtity.class);
            ce.type = 6;
            ce.consultId = consult.id;
            ce.readCount = consult.readCount;
            ce.praiseCount = consult.praiseCount;
            EventBus.getDefault().post(ce);
        }
        isConsultDoc = consult.isConsultDoc();
        // Unparsable status falls back to -2, which matches none of the event conditions here.
        int status = NumberUtils.toInt(consult.consultStatus, -2);
        // Example: a personal consult with status 2 posts type 9; status 3 posts type 10 for
        // either kind; a department consult with status 1 posts nothing.
        if ((isConsultDoc && (status == 1 || status == 2)) || (status == 3)) {
            ConsultEvent ce = new ConsultEvent();
            ce.addTargetClasses(ConsultPagerActivtity.class);
            ce.type = status == 3 ? 10 : 9;
            ce.consultId = consult.id;
            EventBus.getDefault().post(ce);
        }
        // Layout is chosen after isConsultDoc is updated because setOperationShow branches on it.
        setOperationShow(acceptDoc);
        setpat();
    }

    private void setpat() {
        // The placeholder avatar is chosen by patient gender and shows until the image loads.
        ImageLoader.loadWithPlaceholder(this, userPat.patAvatar, DefaultAvatars.getPatientAvatarRes(userPat.patGender), docResponseHeadIv);
        docResponseNameIv.setText(userPat.patName);
        docResponseHeadIv.setVisibility(View.VISIBLE);
        docResponseNameIv.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setReplyHistoryMasg(List<ConsultReplyRes> list, boolean isSetItem, boolean isHasNextPage, boolean needAddHeaderView) {
        listView.finishRefresh();//关闭下啦动画
        if (!needAddHeaderView) return;
        if (isSetItem) {
            adapter.setItems(list);
            // The header is removed on a fresh load so it can be re-added below only when the last
            // page is reached, avoiding a duplicate header.
            listView.removeHeaderView(consultDetailsView);
            // Loading the latest replies also dismisses the stored notification for this consult.
            NotifyDbManager.dismissNotify(this, consultId);
        } else {
            adapter.insertItems(0, list);
        }
        // Pull-to-refresh loads older history, so pulls are ignored once the server reports no
        // further page. The details header is added at that same point.
        listView.setPullIgnored(!isHasNextPage);
        if (!isHasNextPage) {
            listView.addHeaderView(consultDetailsView);
        }
        // More than one reply pushes the header off screen, so the check-detail button stops
        // treating it as visible.
        if (list.size() > 1) {
            isConsultDetailShow = false;
        }
        // Keeps the view at the boundary of the new page: after prepending 20 older replies it
        // moves to position 20, not back to the top.
        listView.scrollToItem(list.size(), false);

    }

    @Override
    protected void showKeyboard(boolean isShow) {
        if (isShow)
            setLastShow();
    }

    private void setLastShow() {
        // Selects a position past the last reply so the list lands at its end, near the footer
        // spacer.
        listView.setSelection(adapter.getCount() + 1);
    }

    /**
     * Draws the patient reply-limit line. With noNumber false it is simply hidden; otherwise a
     * negative count hides it, 0 shows "cannot reply | gift" and makes it tappable, and a positive
     * count shows either a limit (status 1) or remaining replies (other status).
     */
    private void showlimitTv(boolean noNumber, Integer num, int status) {
        if (!noNumber) {
            picTxtLimitTv.setVisibility(View.GONE);
            return;
        }
        // The click listener is cleared first so only the zero-count text stays tappable for
        // gifting.
        picTxtLimitTv.setOnClickListener(null);
        picTxtLimitTv.setVisibility(View.VISIBLE);
        if (num < 0) {
            picTxtLimitTv.setVisibility(View.GONE);
            return;
        }
        Spanned s = null;
        if (num == 0) {
            picTxtLimitTv.setOnClickListener(this);
            s = ColorTextUtils.buildColorText(new String[]{
                            "#F6AD3C", "#1A96D5",},
                    new String[]{"患者无法回复 | ", "赠送"});
        }

        // Example: num 5 with status 1 reads "患者限制回复5条"; with status 2 it reads "患者剩余5条回复".
        if (num > 0 && status == 1) {
            s = ColorTextUtils.buildColorText(new String[]{
                            "#F6AD3C",
                            "#1A96D5",
                            "#F6AD3C",},
                    new String[]{"患者限制回复", num + "", "条"});
        }
        if (num > 0 && status != 1) {
            s = ColorTextUtils.buildColorText(new String[]{
                            "#F6AD3C",
                            "#1A96D5",
                            "#F6AD3C",},
                    new String[]{"患者剩余", num + "", "条回复"});
        }
        picTxtLimitTv.setText(s);
    }

    /**
     * Chooses exactly one bottom layout from status, consult kind, the accepting doctor and the
     * featured flag. Branch order matters: a cancelled consult (-1) wins over everything, pending
     * states are checked before the other-doctor case, and that case is checked before
     * in-progress, so status 3 taken by someone else shows the finished notice rather than the
     * keyboard.
     */
    private void setOperationShow(Doc doc) {
        String consultTitStr = isConsultDoc ? "图文咨询" : "科室咨询";

        int status = NumberUtils.toInt(consult.consultStatus, -2);
        // Cancelled consult: only the cancelled notice shows.
        if (status == -1) {
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.VISIBLE);
            setBarTvText(1, consultTitStr);
        } else if (!isConsultDoc && (status == 1 || status == 2)) {//科室咨询待接诊
            cnsultTipsNewsCv.setVisibility(View.VISIBLE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.VISIBLE);
            cnsultTipsNewsTv.setText(consult.getConsultEndTime(true));
            showlimitTv(false, consult.getReplynum(), 1);
            setBarTvText(1, consultTitStr);
            setBarTvText(2, "");
        } else if (isConsultDoc && (status == 1 || status == 2)) {//图文咨询待接诊
            cnsultTipsNewsCv.setVisibility(View.VISIBLE);
            cnsultTipsNewsTv.setText(consult.getConsultEndTime(false));
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.VISIBLE);
            consultCancelTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            setBarTvText(1, consultTitStr);
            setBarTvText(2, "");
            showlimitTv(false,
                    consult.getReplynum(), 1);
        } else if (doc != null && !doc.id.equals(loginDoc.id)) {//已被其他医生回答
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.VISIBLE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            consultFinfishTv.setText("该咨询已被其他医生回答");
            setBarTvText(1, consultTitStr);
            setBarTvText(2, "");
        } else if (status == 3) {//进行中
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.VISIBLE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.VISIBLE);
            setBarTvText(1, consultTitStr);
            setBarTvText(2, "结束咨询");
            showlimitTv(false,
                    consult.getReplynum(), 2);
            // optionType 1 makes the bar's "结束咨询" button open the end-consult dialog.
            optionType = 1;
        } else if (!consult.isChoice() && (status == 4 || status == 6)) {//已结束
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.VISIBLE);
            chatKeyBoardLayout.setChatEtHint("补充回答");
            showlimitTv(false,
                    consult.getReplynum(), 2);
            setNormalConsultBar(consultTitStr);
            setBarTvText(2, 0, "设为精选", 0);
            optionType = 2;
        } else if (consult.isChoice()) {//精选
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.VISIBLE);
            chatKeyBoardLayout.setChatEtHint("补充回答");
            showlimitTv(false, consult.getReplynum(), 2);
            setSelectedConsultBar();
            setSelectedBarInfo("看过" + consult.getReadCount(), consult.getPraiseCount());
            optionType = 3;
        } else {
            cnsultTipsNewsCv.setVisibility(View.GONE);
            picTxtLimitTv.setVisibility(View.GONE);
            consultStartLl.setVisibility(View.GONE);
            consultCancelTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            consultFinfishTv.setVisibility(View.GONE);
            consultDeptAnswerTv.setVisibility(View.GONE);
        }
    }


    //发送回复的消息
    @Override
    protected void setReplyMasg(int type, String contenta, int jsont) {
        ConsultMessage message = null;
        switch (type) {
            case 1:
                message = adapter.buildMessage("TEXT", contenta, jsont);
                break;
            case 2:
                message = adapter.buildMessage("PIC", contenta, jsont);
                // Picture and audio messages start with is7NError set; uploadingFaile clears it
                // once an upload URL is filled in.
                message.is7NError = true;
                break;
            case 3:
                message = adapter.buildMessage("AUDIO", contenta, jsont);
                message.is7NError = true;
                break;
            case 4:
                // Articles ignore the extra value and always pass 0.
                message = adapter.buildMessage("ARTICLE", contenta, 0);
                break;
        }
        if (message == null) return;
        message.consultId = consultId;
        ConsultReplyRes reply = new ConsultReplyRes();
        reply.consultMessage = message;
        reply.userDocVo = loginDoc;
        adapter.addItem(reply);
        sendMsg(message, consultId);
        setLastShow();
    }

    //回复完成
    @Override
    protected void consultReply(String msg, boolean isSucceed) {
        int sendingtype = isSucceed ? 0 : 2;
        adapter.updateSendType(msg, sendingtype);
        if (adapter.isSingleDocReply()) {
            doRequestDetails(consultId);
        }
        if (!isSucceed) return;
        // Example: replyCount 4 becomes 5, stored on consult and posted as the string "5" with
        // event type 7.
        int replyNumber = consult.getReplyCount() + 1;
        consult.replyCount = replyNumber;
        ConsultEvent ce = new ConsultEvent();
        ce.addTargetClasses(ConsultPagerActivtity.class);
        ce.type = 7;
        ce.consultId = consult.id;
        ce.replyCount = String.valueOf(replyNumber);
        EventBus.getDefault().post(ce);
    }

    @Override
    protected void uploadingFaile(AttaRes invokeResult, String extraMsg, boolean isFriend) {
        if (!isFriend) {
            adapter.markSendFailed(extraMsg);
            return;
        }
        ConsultMessage message = adapter.findMessage(extraMsg);
        if (message == null) {
            ToastUtil.showToast("上传失败");
            return;
        }
        message.replyContent = invokeResult.getUrl();
        message.is7NError = false;
        adapter.notifyDataSetChanged();
        sendMsg(message, consultId);
    }

    @Override
    protected void businessSucceed(int businessType, ConsultsRes consultRes) {
        switch (businessType) {
            case 1://科室接诊
                // Status is set locally before the reload so the in-progress layout applies even
                // if the refresh is slow; the new follow id is then taken from the response.
                consult.consultStatus = "3";
                doRequestDetails(consultId);
                followDocpatId = consultRes.getFollowDocpatId();
                adapter.setConsultId(followDocpatId);
                ConsultEvent ce = new ConsultEvent();
                ce.targetClass = ConsultPagerActivtity.class;
                ce.type = 5;
                EventBus.getDefault().post(ce);
                break;
            case 2://结束问诊
                consult.consultStatus = "4";
                doRequestDetails(consultId);
                break;
            case 3://取消精选
                // Cancelling featured is applied locally without reloading; the layout is redrawn
                // with loginDoc as the accepting doctor.
                consult.isChoice = false;
                setOperationShow(loginDoc);
                ConsultEvent ce1 = new ConsultEvent();
                ce1.targetClass = ConsultPagerActivtity.class;
                ce1.type = 3;
                EventBus.getDefault().post(ce1);
                break;
            case 4://接诊
                followDocpatId = consultRes.getFollowDocpatId();
                adapter.setConsultId(followDocpatId);
                consult.consultStatus = "3";
                doRequestDetails(consultId);
                ConsultEvent ces = new ConsultEvent();
                ces.targetClass = ConsultPagerActivtity.class;
                ces.type = 4;
                EventBus.getDefault().post(ces);
                break;
            case 6://退单
                // When the refuse message is non-empty, setReplyHistoryMsgRest runs before status
                // becomes -1 and the cancelled layout is drawn.
                if (!TextUtils.isEmpty(refuseMsg))
                    setReplyHistoryMsgRest();
                ConsultEvent ce2 = new ConsultEvent();
                ce2.addTargetClasses(ConsultPagerActivtity.class);
                ce2.type = 8;
                ce2.consultId = consult.id;
                EventBus.getDefault().post(ce2);
                consult.consultStatus = "-1";
                setOperationShow(acceptDoc);
                ToastUtil.showToast("问诊已取消");
                break;
        }


    }


    @Override
    protected void onOther(int type) {
        ExamineDetails details = new ExamineDetails();
        details.patId = userPat.id;
        details.consultId = consultId;
        details.patCradName = consult.consulterName;
        details.patCardNumbrId = consult.consulterIdcard;
        details.patCardPhone = consult.consulterMobile;
        details.patCardIllId = consult.compatRecord;
        details.followDocpatId = followDocpatId;
        switch (type) {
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
    protected void option() {
        if (dialogFunctionSelect == null)
            dialogFunctionSelect = new DialogFunctionSelect(this);
        switch (optionType) {
            case 1:
                dialogFunctionSelect.setTexts("结束咨询"
                        , "若您已经回答清楚患者的问题，建议主动结束咨询。\n（将提示患者咨询由系统结束）", "取消", "确定结束");
                dialogFunctionSelect.setGravity(Gravity.CENTER);
                dialogFunctionSelect.setListener(new BaseActivity.DialogCallback());
                dialogFunctionSelect.show();
                // Confirmation is handled in onDialogRightOption, which checks this flag to send
                // business type 2.
                dialogTypes = 1;
                break;
            case 2:
                String stat = "1".equals(typeStart) ? "3" : "2";
                ActivityNavigator.startActivity(ConsultEditTagActivity.class, stat, consultId
                        , consult.getIllnessName());
                break;
            case 3:
                if (selectPopupWindow == null) {
                    selectPopupWindow = new SelectPopupWindow(this);
                }
                selectPopupWindow.setListener(this);
                // The popup is shown before its items are set; a selection is routed by popupType
                // 1 to the cancel-featured request.
                selectPopupWindow.showPopup(getWindow().getCurrentFocus(), Gravity.BOTTOM);
                SelectPopItem itema = new SelectPopItem();
                itema.title = "不再设为精选";
                List<SelectPopItem> mlistOne = new ArrayList<>();
                mlistOne.add(itema);
                selectPopupWindow.setItems(mlistOne);
                selectPopupWindow.setTextColor(0xFFE94746);
                popupType = 1;
                break;
            case 4:
                // Refusal goes through the base class with the focused view as the anchor.
                refuseConsult(getWindow().getCurrentFocus(), consultId);
                break;
        }

    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Branches below are independent if checks; the ones that fully handle a click return
        // early.
        super.onClick(v);
        final int viewId = v.getId();
        if (viewId == R.id.pat_name_tv) {
            ActivityNavigator.startActivity(RecordsActivity.class, userPat);
        }
        if (viewId == R.id.consult_me_refuse_tv) {//拒绝接诊
            optionType = 4;
            option();
            return;
        }
        if (viewId == R.id.consult_me_answer_tv) {//接诊
            // The personal accept button sends business type 4 only for a personal consult;
            // otherwise the click is ignored.
            if (isConsultDoc)
                doRequestBusiness(consultId, 4, "");
            return;
        }
        if (viewId == R.id.consult_dept_answer_tv) {
            doRequestBusiness(consultId, 1, "");//接诊
            return;
        }
        if (viewId == R.id.check_detail_tv) {
            // First tap scrolls the details header into view and hides the keyboard; a second tap
            // while it is showing opens the patient records.
            if (!isConsultDetailShow) {
                listView.setSelection(0);
                isConsultDetailShow = true;
                chatKeyBoardLayout.hideKeyboard();
            } else {
                ActivityNavigator.startActivity(RecordsActivity.class, userPat);
            }
        }
        if (viewId == R.id.pic_txt_limit_tv) {//赠送
            // Only the accepting doctor may gift replies; this view is tappable only when the
            // remaining count is 0.
            if (!loginDoc.id.equals(acceptDoc.id)) {
                ToastUtil.showToast("非负责医生无法赠送");
                return;
            }
            chatKeyBoardLayout.hideKeyboard();
            if (replyLimitPopWin == null) {
                replyLimitPopWin = new GiftPopupWindow(this);
                replyLimitPopWin.setListener(this);
            }
            replyLimitPopWin.showPopup(getWindow().getCurrentFocus(), Gravity.BOTTOM);
        }
        //编辑疾病标签
        if (viewId == R.id.pat_ill_ll) {
            ActivityNavigator.startActivity(ConsultEditTagActivity.class, "1", consultId
                    , consult.getIllnessName());
        }

    }


    @Override
    public void onDialogRightOption(String... value) {
        super.onDialogRightOption(value);
        if (dialogTypes == 1) {//结束问诊
            doRequestBusiness(consultId, 2, "");
        }
    }

    @Override
    public void onreplySelect(int buttonId) {
        if (buttonId == R.id.write_ll) {
            if (setPriceDialog == null) {
                setPriceDialog = new PriceDialog(this, R.style.TextDialog);
                setPriceDialog.setListener(this);
            }
            setPriceDialog.fillContent("患者在咨询时最多能回复", "", "条消息");
            setPriceDialog.showWithMode(3);
        }
        if (buttonId == 0) {
            giveReply(consultId, 1);
        }
        if (buttonId == 1) {
            giveReply(consultId, 3);
        }
        if (buttonId == 2) {
            giveReply(consultId, 5);
        }
    }

    @Override
    public void onInputText(String input, int repaceNumber) {
        giveReply(consultId, NumberUtils.toInt(input));
    }

    @Override
    public void onPopupSelectListener(int act, SelectPopItem bean) {
        // Cancel-featured is sent only when the item title matches exactly; report-menu selections
        // (popupType 2) only show a toast.
        if (popupType == 1 && bean.title.equals("不再设为精选")) {
            doRequestBusiness(consultId, 3, "");
        }
        if (popupType == 2) {
            Logger.log("naemStr", consult.consulterIdcard + "   " + consult.compatRecord + "    " + consult.hosId);
            ToastUtil.showToast("正在努力研发中，敬请期待");
            return;
        }
    }

    /**
     * 处理咨询相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ConsultEvent ce) {
        // Events are ignored unless their target classes accept this activity.
        if (!ce.acceptsObject(this))
            return;
        switch (ce.type) {
            case 1://问诊标签修改
                consult.setIllnessName(ce.illName);
                patIllTv.setText("疾病名称：" + consult.getIllnessName());
                break;
            case 11: //发送文章
            {
                // The article is turned into a link string and sent like any other reply through
                // type 4.
                String artcleStr = com.frame.util.article.ArticleLinkBuilder.build(ce.article);
                setReplyMasg(4, artcleStr, 0);
                break;
            }
            case 2://当前问诊被选中公开
                consult.isChoice = true;
                setOperationShow(loginDoc);//更新界面
                break;
            case 12://检查检验
                // The inspection card is added to the list locally with the current time and
                // DOC/USER markers; no sendMsg call is made here.
                ConsultReplyRes reply = new ConsultReplyRes();
                ConsultMessage message = new ConsultMessage();
                message.replyTime = new Date();
                message.replyContentType = "INSPECT";
                message.replierType = "DOC";
                message.msgLevel = "USER";
                ExamineBillingRes examineBillingRes = ce.billing;
                ChatExamine examine = new ChatExamine();
                examine.id = examineBillingRes.id;
                examine.type = examineBillingRes.type;
                examine.inspectionItemName = examineBillingRes.inspectionItemName;
                examine.inspectionTypeName = examineBillingRes.inspectionTypeName;

                message.setChatExamine(examine);
                reply.consultMessage = message;
                reply.userDocVo = loginDoc;
                adapter.addItem(reply);
                setLastShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BusinessEvent be) {
        if (!be.acceptsObject(this))
            return;
        // Only events for the consult currently shown are handled; type 1 reloads details and type
        // 3 is treated like a successful end-consult.
        if (!consultId.equals(be.consultId)) return;
        switch (be.type) {
            case 1:
                doRequestDetails(consultId);
                break;
            case 3:
                businessSucceed(2, null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        chatKeyBoardLayout.hideKeyboard();
    }

    /**
     * 销毁注册事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The id is cleared, the EventBus registration from onCreate is removed and the shared
        // sound player singleton is released.
        consultId = "";
        EventBus.getDefault().unregister(this);
        SoundPlayer.getInstance().release();
        chatKeyBoardLayout.hideKeyboard();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Position 0 at the top means the header (or first row) is visible; the bar button shows
        // an up arrow and "查看" only while scrolled away from it.
        boolean isTrue = firstVisibleItem == 0;
        if (!isTrue) {
            isConsultDetailShow = false;
            BarTextStyler.setTextStyle(checkDetailTv, R.mipmap.arrow_top, "查看", 2);
        } else {
            isConsultDetailShow = true;
            BarTextStyler.setTextStyle(checkDetailTv, R.mipmap.arrows_right, "", 2);
        }
    }

    @Override
    public void afterPriceChanged(Editable s, int step) {

    }

    @Override
    public void onCancel(int type) {

    }

    public void showCheckPopu() {
        // Without a consulter id card no report lookup is offered. Otherwise a three-item menu
        // (ids "1" to "3") is shown and popupType 2 routes any choice to the placeholder toast in
        // onPopupSelectListener.
        if (TextUtils.isEmpty(consult.consulterIdcard)) {
            ToastUtil.showToast("该患者没有要查的报告单");
            return;
        }
        if (selectPopupWindow == null)
            selectPopupWindow = new SelectPopupWindow(this);
        selectPopupWindow.setTextColor(0xFF0893FF);
        selectPopupWindow.setListener(this);
        selectPopupWindow.showPopup(getWindow().getCurrentFocus(), Gravity.BOTTOM);
        List<SelectPopItem> mlistOne = new ArrayList<>();
        SelectPopItem itema = new SelectPopItem();
        itema.title = "检查报告";
        itema.id = "1";
        SelectPopItem itemb = new SelectPopItem();
        itemb.title = "检验报告";
        itemb.id = "2";
        SelectPopItem itemc = new SelectPopItem();
        itemc.title = "体检报告";
        itemc.id = "3";
        mlistOne.add(itema);
        mlistOne.add(itemb);
        mlistOne.add(itemc);
        popupType = 2;
        selectPopupWindow.setItems(mlistOne);
    }
}
