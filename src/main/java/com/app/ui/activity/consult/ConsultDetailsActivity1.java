package com.app.ui.activity.consult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.db.notify.NotifyDbManager;
import com.app.net.res.chat.ChatExamine;
import com.app.net.res.consult1.ConsultInfo;
import com.app.net.res.consult1.ConsultMessage;
import com.app.net.res.consult1.ConsultReplyRes;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.me.account.Doc;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.other.loading.AttaRes;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.me.examine.ExamineTypeActivity;
import com.app.ui.activity.pats.record.RecordsActivity;
import com.app.ui.adapter.consult.ConsultReplyAdapter;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.data.BusinessEvent;
import com.app.ui.data.ConsultEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.keyboard.BarTextStyler;
import com.app.ui.view.chat.ChatKeyboardLayout;
import com.app.ui.view.images.ImagesLayout;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.frame.util.article.ArticleLinkBuilder;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情
 */
public class ConsultDetailsActivity1 extends ConsultDetailsBaseActivity implements
        AbsListView.OnScrollListener {
    private TextView patInfoTv;
    private TextView checkDetailTv;
    /**
     * True while the consult head at the top of the list is in view. onScroll keeps it in sync
     * with the scroll position, and the check-detail bar button only acts while it is false.
     */
    private boolean isConsultDetailShow = false;

    // 他人回复
    private View meAnswerLl;

    // 选精选
    private View operationChoicenessRl;
    private TextView operationChoicenessSetTv, operationChoicenessTv, operationMeAnswerTv, operationConsultDoneTv;
    private TextView consultSeeTv, consultZanTv;

    /**
     * The logged-in doctor. Replies created here are attributed to it, and setOperationShow
     * compares it with the consult's doctor.
     */
    private Doc loginDoc;

    // 基本信息
    private ConsultInfo consult;
    private String consultId;
    private String followDocpatId;

    // 操作类型
    private int optionType;

    // 从哪里进入该详情
    private String typeStart;

    // listview
    private ListRefreshCustom lv;
    private View consultDetailsView;
    private ConsultReplyAdapter adapter;

    private TextView consultTextTv;
    private ImagesLayout consultImsgeTv;
    private ImageView docResponseHeadIv;
    private TextView docResponseNameIv;
    private TextView LastResponseTimeTv;
    private TextView patIllTv;
    private Pat userPat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_details1, true);
        setBarBack();
        ButterKnife.bind(this);

        // bar
        patInfoTv = (TextView) findViewById(R.id.pat_name_tv);
        patInfoTv.setOnClickListener(this);

        checkDetailTv = (TextView) findViewById(R.id.check_detail_tv);
        checkDetailTv.setOnClickListener(this);

        // 他人回复 xx  回复
        meAnswerLl = findViewById(R.id.me_answer_ll);
        findViewById(R.id.me_refuse_tv).setOnClickListener(this);
        findViewById(R.id.me_answer_tv).setOnClickListener(this);

        // 操作栏 我要回复
        operationMeAnswerTv = (TextView) findViewById(R.id.operation_me_answer_tv);
        operationMeAnswerTv.setOnClickListener(this);

        // 操作栏 精选事设置
        operationChoicenessSetTv = (TextView) findViewById(R.id.operation_choiceness_set_tv);
        operationChoicenessSetTv.setOnClickListener(this);

        // 操作栏 已回复
        operationConsultDoneTv = (TextView) findViewById(R.id.operation_consult_done_tv);

        // 操作栏 精选后 精选rl 浏览量 点赞
        operationChoicenessRl = findViewById(R.id.operation_choiceness_rl);
        consultSeeTv = (TextView) findViewById(R.id.consult_see_tv);

        consultZanTv = (TextView) findViewById(R.id.consult_zan_tv);
        consultZanTv.setOnClickListener(this);

        operationChoicenessTv = (TextView) findViewById(R.id.operation_choiceness_tv);
        operationChoicenessTv.setOnClickListener(this);

        // The list shows the reply history. Older pages load through pull-to-refresh, and the
        // consult head is attached as a header only while more history remains.
        lv = (ListRefreshCustom) findViewById(R.id.lv);
        lv.setHeadType(2);
        lv.setOnLoadingListener(new HistoryRefreshListener());
        lv.setOnScrollListener(this);
        // Transparent spacer of 100 px added as the list footer, so the last reply is not left
        // flush against the bottom bar.
        TextView t = new TextView(this);
        t.setHeight(100);
        t.setBackgroundColor(Color.TRANSPARENT);
        lv.addFooterView(t);
        initHeadView();
        // The adapter needs the current doctor before any reply is shown, so it can tell this
        // doctor's own messages apart.
        loginDoc = baseApplication.getDocUser();
        adapter = new ConsultReplyAdapter(this);
        lv.setAdapter(adapter);
        adapter.setOnItemActionListener(new PhotoMessageListener());
        adapter.setDoc(loginDoc);
        initRequestManager();
        initkeyBoardLayout((ChatKeyboardLayout) findViewById(R.id.chat_key_board_layout));
        // In onCreate, "arg0" is read as the consult id. onNewIntent reads "arg0" as a type flag
        // instead, and takes the id from "consultId".
        consultId = getStringExtra("arg0");
        // Runs the same path as a relaunch, so the first details request is made from here.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        String id = getStringExtra("consultId");
        String type = getStringExtra("arg0");
        typeStart = getStringExtra("arg1");
        // "norest" keeps the current screen as it is, without setting the shared consult id and
        // without reloading.
        if ("norest".equals(type)) {
            return;
        }
        // The loading view and the id switch happen only when a different, non-empty consult id
        // arrives. The same id reloads quietly, and an empty id keeps the old one.
        if (!TextUtils.isEmpty(id) && !id.equals(consultId)) {
            loadingViewShow();
            consultId = id;
        }
        // The id is stored on the application object before the request is made.
        baseApplication.consultId = consultId;
        doRequestDetails(consultId);
    }

    private void initHeadView() {
        // Inflated once with no parent and reused. setReplyHistoryMasg attaches it to the list as
        // a header and detaches it again.
        consultDetailsView = LayoutInflater.from(this).inflate(
                R.layout.item_consult_details_head_layout, null);
        consultDetailsView.findViewById(R.id.pat_ill_ll).setOnClickListener(this);
        patIllTv = (TextView) consultDetailsView.findViewById(R.id.pat_ill_tv);

        consultTextTv = (TextView) consultDetailsView.findViewById(R.id.consult_text_tv);
        consultImsgeTv = (ImagesLayout) consultDetailsView.findViewById(R.id.consult_imsge_tv);
        docResponseHeadIv = (ImageView) consultDetailsView.findViewById(R.id.doc_response_head_iv);
        docResponseNameIv = (TextView) consultDetailsView.findViewById(R.id.doc_response_name_iv);
        LastResponseTimeTv = (TextView) consultDetailsView.findViewById(R.id.consult_time_tv);
    }

    @Override
    public void onBackPressed() {
        // An open keyboard panel takes the back press first.
        if (chatKeyBoardLayout.handleBackPress()) return;

        // If this screen is the only one in the task, for example when opened from outside the
        // app, back goes to MainActivity instead of leaving the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(MainActivity.class);
            finish();
        } else super.onBackPressed();
    }

    @Override
    protected void setConsultData(ConsultsRes res) {
        followDocpatId = res.getFollowDocpatId();
        adapter.setPatId(followDocpatId);
        userPat = res.userPat;
        consult = res.consultInfo;
        // The record is kept on the consult so onOther can pass it to the examine screens.
        consult.compatRecord = res.getCompatRecord();
        consultTextTv.setText(consult.consultContent);
        patInfoTv.setText("患者资料：" + consult.consulterName + "    " + DefaultAvatars.getGenderText(consult.consulterGender) + "    " + consult.getConsulterAge() + "岁");
        patIllTv.setText("疾病名称：" + consult.getIllnessName());
        ArrayList<String> imageUrls = res.getImageUrls();
        if (imageUrls == null || imageUrls.size() == 0) {
            consultImsgeTv.setVisibility(View.GONE);
        } else {
            consultImsgeTv.setImages(this, imageUrls, 3, true);
            consultImsgeTv.setVisibility(View.VISIBLE);
        }
        // pat user
        Doc userDocVo = res.userDocVo;
        // This time field shows the consult creation time. setReplyData writes to the same view
        // with reply info.
        LastResponseTimeTv.setText(DateFormatter.formatDate(res.consultInfo.createTime, DateFormatter.chineseDateMinuteFormat));
        // 设置操作栏显示及信息更新
        setOperationShow(userDocVo);
        // 精选
        if (consult.isChoice) {
            ConsultEvent event = new ConsultEvent();
            event.addTargetClasses(ConsultPagerActivtity.class);
            event.type = 6;
            event.consultId = consult.id;
            event.readCount = consult.readCount;
            event.praiseCount = consult.praiseCount;
            EventBus.getDefault().post(event);
        }

        boolean isConsultDoc = consult.isConsultDoc();
        // An unparsable status becomes -2, which matches none of the status checks below.
        int status = NumberUtils.parseInt(consult.consultStatus, -2);
        // Status 3 always posts event type 10. Status 1 or 2 posts type 9, but only when this
        // doctor is the consult's target doctor.
        if ((isConsultDoc && (status == 1 || status == 2)) || status == 3) {
            ConsultEvent event = new ConsultEvent();
            event.addTargetClasses(ConsultPagerActivtity.class);
            event.type = status == 3 ? 10 : 9;
            event.consultId = consult.id;
            EventBus.getDefault().post(event);
        }
        setBarTvText(1, isConsultDoc ? "图文咨询" : "科室咨询");
        setpat();
    }

    private void setpat() {
        ImageLoader.loadWithPlaceholder(this, userPat.patAvatar,
                DefaultAvatars.getPatientAvatarRes(userPat.patGender),
                docResponseHeadIv);
        docResponseNameIv.setText(userPat.patName);
        docResponseHeadIv.setVisibility(View.VISIBLE);
        docResponseNameIv.setVisibility(View.VISIBLE);
    }

    // 回复 聊天记录
    private void setReplyData(int replyCount, Date lastReplyDate) {
        // Example: a date and 3 replies give "<relative date>  |  3回复". A null date and 0 replies
        // give only "暂无回复".
        LastResponseTimeTv.setText(((lastReplyDate != null) ? DateFormatter.formatRelativeDate(lastReplyDate) + "  |  " : "") + (replyCount == 0 ? "暂无回复" : replyCount + "回复"));
    }

    // 根据咨询状态切换操作栏的显示
    private void setOperationShow(Doc userDocVo) {
        String consultStatus = consult.consultStatus;
        boolean isConsultDoc = consult.isConsultDoc();
        int status = NumberUtils.parseInt(consultStatus, -2);
        // Status 1 or 2 in a consult not aimed at one doctor: only the "我要回复" button is shown.
        if (!isConsultDoc && (status == 1 || status == 2)) {
            operationMeAnswerTv.setVisibility(View.VISIBLE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            // me answer
            meAnswerLl.setVisibility(View.GONE);
            setBarTvText(2, "");
            return;
        }
        // Status 1 or 2 in a consult aimed at this doctor: the accept/refuse row is shown.
        if (isConsultDoc && (status == 1 || status == 2)) {
            meAnswerLl.setVisibility(View.VISIBLE);
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);

            setBarTvText(2, "");
            return;
        }

        // A consult already taken by another doctor is read-only for this doctor.
        if ((userDocVo != null) && !userDocVo.id.equals(loginDoc.id)) {
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.VISIBLE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            meAnswerLl.setVisibility(View.GONE);
            setBarTvText(2, "");
            return;
        }
        // 状态为3 有结束咨询
        if (status == 3) {
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.VISIBLE);
            meAnswerLl.setVisibility(View.GONE);
            setBarTvText(2, "结束咨询");
            optionType = 1;
            return;
        }

        // Status 4 or 6 and not a choice consult: it can be set as a choice consult, and the bar
        // action contacts the patient.
        if (!consult.isChoice() && (status == 4 || status == 6)) {
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.VISIBLE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            meAnswerLl.setVisibility(View.GONE);
            setBarTvText(2, "联系患者");
            optionType = 2;
            return;
        }

        if (consult.isChoice()) {
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.VISIBLE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            meAnswerLl.setVisibility(View.GONE);

            consultSeeTv.setText(consult.getReadCount());
            consultZanTv.setText(consult.getPraiseCount());
            setBarTvText(2, "联系患者");
            optionType = 2;
        } else {
            operationMeAnswerTv.setVisibility(View.GONE);
            operationChoicenessSetTv.setVisibility(View.GONE);
            // tv  已回复
            operationConsultDoneTv.setVisibility(View.GONE);
            operationChoicenessRl.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.GONE);
            meAnswerLl.setVisibility(View.GONE);
            ToastUtil.showToast("此问诊非正常状态");
        }

    }

    private void setLastShow() {
        // Selecting index count moves the list to its end, past the last reply.
        int count = adapter.getCount();
        lv.setSelection(count);
    }


    @Override
    protected void setReplyHistoryMasg(List<ConsultReplyRes> messageList,
                                       boolean isFirstPage, boolean isEnd, boolean success) {
        // The loading indicator always stops, even if the request failed.
        lv.finishRefresh();
        if (!success) {
            return;
        }
        if (isFirstPage) {
            adapter.setItems(messageList);
            // The header is detached first so it is never attached twice. It is attached again
            // below only while older pages remain.
            lv.removeHeaderView(consultDetailsView);
            NotifyDbManager.dismissNotify(this, consultId);
        } else {
            // Older pages are placed in front of the items already shown.
            adapter.insertItems(0, messageList);
        }
        lv.setPullIgnored(!isEnd);
        if (!isEnd) {
            lv.addHeaderView(consultDetailsView);
        }
        if (messageList.size() > 1) {
            isConsultDetailShow = false;
        }
        // Keeps the same reply in place after a page is added. For example, adding 20 older items
        // scrolls to position 20.
        lv.scrollToItem(messageList.size(), false);
    }

    @Override
    protected void setReplyMasg(int type, String path, int audioTime) {
        ConsultMessage message = null;
        switch (type) {
            case 1:
                message = adapter.createMessage("TEXT",
                        path, audioTime);
                break;
            case 2:
                message = adapter.createMessage("PIC",
                        path, audioTime);
                // Pictures and audio start with is7NError set to true until their upload finishes.
                // uploadingFaile clears it and sends the uploaded URL.
                message.is7NError = true;
                break;
            case 3:
                message = adapter.createMessage("AUDIO",
                        path, audioTime);
                message.is7NError = true;
                break;
            case 4:
                message = adapter.createMessage("ARTICLE",
                        path, 0);
                break;
        }
        // An unknown type adds nothing and sends nothing.
        if (message == null) return;
        ConsultReplyRes consultReplyRes = new ConsultReplyRes();
        consultReplyRes.consultMessage = message;
        consultReplyRes.userDocVo = loginDoc;
        adapter.addItem(consultReplyRes);
        sendMsg(message, consultId);
        setLastShow();
    }

    /**
     * Only 4 (examine type "1") and 5 (examine type "2") open the examine screen. Any other value
     * does nothing.
     */
    @Override
    protected void onOther(int more) {
        ExamineDetails details = new ExamineDetails();
        details.patId = userPat.id;
        details.consultId = consultId;
        details.patCradName = consult.consulterName;
        details.patCardNumbrId = consult.consulterIdcard;
        details.patCardPhone = consult.consulterMobile;
        details.patCardIllId = consult.compatRecord;
        details.followDocpatId = followDocpatId;
        switch (more) {
            case 4:
                details.examineType = "1";
                ActivityNavigator.startActivity(ExamineTypeActivity.class, details);
                break;
            case 5:
                details.examineType = "2";
                ActivityNavigator.startActivity(ExamineTypeActivity.class, details);
                break;
            default:
                break;
        }
    }

    @Override
    protected void consultReply(String sendId, boolean sucesse) {
        // Send state passed to the adapter: 0 on success, 2 on failure.
        int replyType = sucesse ? 0 : 2;
        adapter.updateSendType(sendId, replyType);
        if (!sucesse) return;
        // Only a successful send adds to the local count. For example, 4 replies become 5, and
        // that count is sent to the pager list as event type 7.
        int replyCount = consult.getReplyCount().intValue() + 1;
        consult.replyCount = replyCount;

        // 发送回复消息
        ConsultEvent event = new ConsultEvent();
        event.addTargetClasses(ConsultPagerActivtity.class);
        event.type = 7;
        event.consultId = consult.id;
        event.replyCount = String.valueOf(replyCount);
        EventBus.getDefault().post(event);
    }

    /**
     * Called after an attachment upload. On success the file URL replaces the local path, and the
     * message is sent.
     */
    @Override
    protected void uploadingFaile(AttaRes attaRes, String sid, boolean success) {
        if (!success) {
            adapter.markSendFailed(sid);
            return;
        }
        ConsultMessage message = adapter.findMessageBySendId(sid);
        if (message == null) {
            ToastUtil.showToast("上传失败");
            return;
        }
        message.replyContent = attaRes.getUrl();
        message.is7NError = false;
        adapter.notifyDataSetChanged();
        sendMsg(message, consultId);
    }

    @Override
    protected void businessSucceed(int type, ConsultsRes res) {
        // The business request types match doRequestBusiness: 1 "我要回复" takes the consult, 2 ends
        // it, 3 cancels choice, 4 accepts it, 5 praises it, 6 refuses it.
        switch (type) {
            case 1:
                // Taking a consult moves it to status 3. The docpat id from the response is then
                // used for contacting the patient.
                consult.consultStatus = "3";
                setOperationShow(loginDoc);
                // 修改patId adpter
                followDocpatId = res.getFollowDocpatId();
                adapter.setPatId(followDocpatId);

                // 通知 list
                ConsultEvent event = new ConsultEvent();
                event.targetClass = ConsultPagerActivtity.class;
                event.type = 5;
                EventBus.getDefault().post(event);
                break;
            case 2:
                consult.consultStatus = "4";
                setOperationShow(loginDoc);
                break;
            case 3:
                // 取消精选
                consult.isChoice = false;
                setOperationShow(loginDoc);

                // 通知 list
                event = new ConsultEvent();
                event.targetClass = ConsultPagerActivtity.class;
                event.type = 3;
                EventBus.getDefault().post(event);
                break;
            case 4:
                followDocpatId = res.getFollowDocpatId();
                adapter.setPatId(followDocpatId);
                consult.consultStatus = "3";
                setOperationShow(loginDoc);

                // 通知 list
                event = new ConsultEvent();
                event.targetClass = ConsultPagerActivtity.class;
                event.type = 4;
                EventBus.getDefault().post(event);
                break;
            case 5:
                // 点赞
                int zan = NumberUtils.parseInt(consult.praiseCount, 0);
                consult.praiseCount = (zan + 1) + "";
                consultZanTv.setText(consult.praiseCount);

                // 通知 list
                // 精选
                event = new ConsultEvent();
                event.addTargetClasses(ConsultPagerActivtity.class);
                event.type = 6;
                event.consultId = consult.id;
                event.readCount = consult.readCount;
                event.praiseCount = consult.praiseCount;
                EventBus.getDefault().post(event);
                break;
            case 6:
                // 通知 list
                event = new ConsultEvent();
                event.addTargetClasses(ConsultPagerActivtity.class);
                event.type = 8;
                event.consultId = consult.id;
                EventBus.getDefault().post(event);
                // After a refusal the screen closes.
                finish();
                break;
        }
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.pat_name_tv:
                // 患者列表
                ActivityNavigator.startActivity(RecordsActivity.class, userPat);
                break;
            case R.id.consult_zan_tv:
                // 点赞
                doRequestBusiness(consultId, 5);
                break;
            case R.id.operation_me_answer_tv:
                // 我要回复
                doRequestBusiness(consultId, 1);
                break;

            case R.id.me_refuse_tv:
                // Refusing does not go through the confirm dialog. option() sends it straight to
                // refuseConsult.
                optionType = 4;
                option();
                break;
            case R.id.me_answer_tv:
                doRequestBusiness(consultId, 4);
                break;

            case R.id.operation_choiceness_set_tv:
                // 编辑标签
                String es = "2";
                // The tag editor mode is "3" when the screen was opened with typeStart "1", and
                // "2" otherwise.
                if ("1".equals(typeStart)) {
                    es = "3";
                }
                ActivityNavigator.startActivity(ConsultEditTagActivity.class, es, consultId, consult.getIllnessName());
                break;

            case R.id.operation_choiceness_tv:
                // 取消精选
                optionType = 3;
                option();
                break;

            case R.id.pat_ill_ll:
                ActivityNavigator.startActivity(ConsultEditTagActivity.class, "1", consultId, consult.getIllnessName());
                break;
            case R.id.check_detail_tv:
                // Moves the list back to the top to show the consult head. onScroll hides the
                // button again once the top is in view.
                if (!isConsultDetailShow) {
                    lv.setSelection(0);
                    isConsultDetailShow = true;
                    checkDetailTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void option() {
        switch (optionType) {
            case 1://结束咨询
            case 3://取消精选
            case 4://拒绝问诊
                // The dialog is built once, and its text is set again for each option.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect
                            .setListener(new DialogCallback());
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setCountColor(0xFF666666);
                    dialogFunctionSelect.setColors(0xFF999999,
                            0xFFFF4859);
                }
                if (optionType == 1) {
                    dialogFunctionSelect.setTexts("提示",
                            "结束咨询后双方都无法继续回复，请酌情使用该功能。",
                            "取消", "结束");
                }
                if (optionType == 3) {
                    dialogFunctionSelect.setTexts("提示",
                            "这条咨询将不再被公开。",
                            "取消", "确定");
                }
                if (optionType == 4) {
                    View v = getWindow().getCurrentFocus();
                    refuseConsult(v, consultId);
                    return;
                }
                dialogFunctionSelect.show();
                break;
            case 2://联系患者
                // Contacting the patient needs an established doctor–patient id.
                if (TextUtils.isEmpty(followDocpatId)) {
                    ToastUtil.showToast("医患关系未建立...");
                } else {
                    ActivityNavigator.startActivity(ChatActivity.class, followDocpatId);
                }
                break;
        }
    }

    @Override
    public void onDialogRightOption(String... exter) {
        super.onDialogRightOption(exter);
        // Runs only after the dialog's right button is pressed. It maps the option to its request:
        // 1→2, 3→3, 4→6.
        switch (optionType) {
            case 1://结束咨询
                doRequestBusiness(consultId, 2);
                break;
            case 3://取消精选
                doRequestBusiness(consultId, 3);
                break;
            case 4://拒绝问诊
                doRequestBusiness(consultId, 6);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 定义接受消息的方法，取名随意
    public void onBack(ConsultEvent event) {
        // Events meant for other screens are ignored.
        if (!event.acceptsObject(this)) return;
        switch (event.type) {
            case 1:
                consult.setIllnessName(event.illName);
                patIllTv.setText("疾病名称：" + consult.getIllnessName());
                break;

            case 2:
                // 精选
                consult.isChoice = true;
                setOperationShow(loginDoc);
                break;

            case 11:
                setReplyMasg(4, ArticleLinkBuilder.build(event.article), 0);
                break;

            // Adds an examination order to the list locally, with the current time, without
            // sending a message.
            case 12:
                ConsultReplyRes consultReplyRes = new ConsultReplyRes();
                ConsultMessage consultMessage = new ConsultMessage();
                consultMessage.replyTime = new Date();
                consultMessage.replyContentType = "INSPECT";
                ExamineBillingRes billingRes = event.billing;
                ChatExamine chatExamine = new ChatExamine();
                chatExamine.id = billingRes.id;
                chatExamine.type = billingRes.type;
                chatExamine.inspectionItemName = billingRes.inspectionItemName;
                chatExamine.inspectionTypeName = billingRes.inspectionTypeName;
                consultMessage.setChatExamine(chatExamine);
                consultReplyRes.consultMessage = consultMessage;
                adapter.addItem(consultReplyRes);
                setLastShow();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN) // 定义接受消息的方法，取名随意
    public void onBack(BusinessEvent event) {
        if (!event.acceptsObject(this)) return;
        // Events for a different consult are ignored.
        if (!consultId.equals(event.consultId)) {
            return;
        }
        switch (event.type) {
            case 1:
                setReplyHistoryMsgRest();
                break;
            case 3:
                // 结束咨询
                businessSucceed(2, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the id no longer matches in the BusinessEvent handler.
        consultId = "";
        EventBus.getDefault().unregister(this);
        SoundPlayer.getInstance().release();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The head counts as shown only while the first list item is at the top. Scrolling away
        // brings back the "查看" button.
        boolean b = firstVisibleItem == 0;
        if (!b) {
            isConsultDetailShow = false;
            checkDetailTv.setVisibility(View.VISIBLE);
            BarTextStyler.setTextStyle(checkDetailTv, R.mipmap.arrow_top, "查看", 2);
        } else {
            isConsultDetailShow = true;
            checkDetailTv.setVisibility(View.GONE);
        }
    }
}
