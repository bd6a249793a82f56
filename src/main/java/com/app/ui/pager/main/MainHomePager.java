/*
 * Drives the doctor's home tab: a pull-to-refresh list whose header shows the doctor's profile,
 * patient statistics, a banner, hospital notices and shortcut buttons. On creation it fills the
 * header from the stored doctor and any cached index data, then requests fresh index data; the
 * reply arrives in OnBack, which caches, stores and displays it. Taps either open other screens or
 * show a shared confirmation dialog, with dialogType remembering which dialog is open so
 * onDialogRightOption can pick the right action. MainHomeEvent posts arriving on the main thread,
 * between register in onViewCreated and unregister in onDestory, update unread badges, the
 * consultation icon and the doctor info.
 */
package com.app.ui.pager.main;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.NewMsgStore;
import com.app.net.api.account.UserDocIndexTask;
import com.app.net.res.account.IndexDataVO;
import com.app.net.res.me.account.Doc;
import com.app.net.system.TelNumParamTask;
import com.app.ui.activity.Know.KnowsActivity;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.activity.me.DocSettingActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.activity.me.card.DocCardActivity1;
import com.app.ui.activity.notice.DocNoticeActivity;
import com.app.ui.activity.notice.HospitalNoticeActivity;
import com.app.ui.activity.plus.PlusManagerActivity;
import com.app.ui.adapter.main.RegistrationAdapter;
import com.app.ui.bean.TableNewMsg;
import com.app.ui.data.MainHomeEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.keyboard.BarTextStyler;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.MarqueeView.UPMarqueeView;
import com.app.ui.view.banner.BannerRl;
import com.app.ui.view.list.ListRefreshCustom;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.ToastUtil;
import com.frame.net.listener.RequestListener;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomePager extends BasePager2 {

    /**
     * Pull-to-refresh list; the doctor header and all ButterKnife-bound views live in its header
     * view, not in the pager layout.
     */
    private ListRefreshCustom listView;
    private RegistrationAdapter registrationAdapter;
    private UserDocIndexTask docPresenter;
    private TelNumParamTask callHelper;

    @BindView(R.id.doc_iv)
    ImageView docIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_title_tv)
    TextView docTitleTv;
    @BindView(R.id.doc_evaluate_tv)
    TextView docEvaluateTv;

    @BindView(R.id.pat_attention_tv)
    TextView patAttentionTv;
    @BindView(R.id.pat_read_voice_tv)
    TextView patReadVoiceTv;
    @BindView(R.id.pat_read_article_tv)
    TextView patReadArticleTv;
    @BindView(R.id.pat_like_tv)
    TextView patLikeTv;

    @BindView(R.id.banner_rl)
    BannerRl bannerRl;
    @BindView(R.id.unread_image_tv)
    TextView unreadImageTv;
    @BindView(R.id.unread_plus_tv)
    TextView unreadPlusTv;
    @BindView(R.id.home_image_text_tv)
    TextView homeImageTextTv;

    @BindView(R.id.hos_notice_ll)
    LinearLayout hosNoticeLl;
    @BindView(R.id.hos_notice_uv)
    UPMarqueeView hosNoticeUv;
    /**
     * Taken from the latest index data; decides whether tapping the notice marquee opens the
     * notice list or only shows a toast.
     */
    private boolean hasHospitalNotice;

    /**
     * Which dialog showDialog last opened (1 or 2); onDialogRightOption reads it to choose what
     * the right button does.
     */
    private int dialogType;
    /**
     * Filled by the phone request just before dialog type 1 opens; starts as an empty string so
     * the dialog text never concatenates null.
     */
    private String consultPhone = "";

    public MainHomePager(BaseActivity baseActivity) {
        super(baseActivity, true);
    }

    @Override
    protected View onViewCreated() {
        // Order matters: initHeader binds the header views before refreshDocInfo and showIndexData
        // write to them, and docPresenter must exist before doRequest calls it.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.pager_main_home, null);
        listView = (ListRefreshCustom) view.findViewById(R.id.lv);
        listView.setHeadType(1);
        initHeader();
        registrationAdapter = new RegistrationAdapter();
        listView.setAdapter(registrationAdapter);
        listView.setOnLoadingListener(new RefreshListener());
        // Shows the stored doctor and any cached index data at once, so the header has content
        // before the network reply arrives.
        refreshDocInfo();
        showIndexData(null);
        docPresenter = new UserDocIndexTask(this);
        doRequest();
        initCallHelper();
        // Registered here and unregistered in onDestory, so MainHomeEvent updates reach the pager
        // only while it is alive.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initCallHelper() {
        callHelper = new TelNumParamTask(new RequestListener() {
            @Override
            public void OnBack(int taskId, Object result, String msg, String error) {
                // Only task id 300 is handled: its result is taken as the phone number and the
                // call dialog opens; any other id is ignored and no dialog appears.
                if (taskId == 300) {
                    consultPhone = (String) result;
                    showDialog(1);
                }
            }
        });
    }

    private void initHeader() {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.main_home_head, null);
        // Binds against the header view, so each @BindView id must exist in main_home_head or
        // binding fails.
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);

    }

    @Override
    protected void onInitData() {
        NewMsgStore.postNewMsgEvent(true);
    }

    @Override
    public void doRequest() {
        // Shared by the first load and by every pull-down or load-more gesture through
        // RefreshListener.
        docPresenter.request();
    }

    @OnClick({R.id.home_image_text_tv, R.id.hos_notice_uv, R.id.home_my_team_tv, R.id.home_remote_consultation_tv,
            R.id.home_my_article_tv, R.id.home_video_tv, R.id.home_stop_notice_tv, R.id.home_my_voice_tv,
            R.id.home_my_card_tv, R.id.doc_setting_iv, R.id.doc_call_iv, R.id.doc_evaluate_more_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doc_evaluate_more_tv: // 所有评价
                ActivityNavigator.startActivity(DocEvaluatesActivity.class);
                break;
            case R.id.doc_call_iv: // 呼叫
                // Does not dial directly: it first fetches the number, and that reply opens dialog
                // type 1, whose right button dials.
                callHelper.request();
                break;
            case R.id.doc_setting_iv:
                ActivityNavigator.startActivity(DocSettingActivity.class);
                break;
            case R.id.hos_notice_uv:
                if (hasHospitalNotice) {
                    ActivityNavigator.startActivity(HospitalNoticeActivity.class);
                } else {
                    ToastUtil.show("暂无院内公告");
                }
                break;
            case R.id.home_image_text_tv:
                // Reads the stored open flag at tap time: if image-text consultation is open it
                // goes to the consultation pages, otherwise dialog type 2 offers the settings
                // screen.
                if (NewMsgStore.getNewMsg().getIsOpenPic()) {
                    ActivityNavigator.startActivity(ConsultPagerActivtity.class);
                } else {
                    showDialog(2);
                }
                break;
            case R.id.home_video_tv:
                ToastUtil.show("暂未开放");
                break;
            case R.id.home_remote_consultation_tv:
                ToastUtil.show("暂未开放");
                break;
            case R.id.home_my_team_tv:
                ActivityNavigator.startActivity(PlusManagerActivity.class);
                break;
            case R.id.home_stop_notice_tv:
                ActivityNavigator.startActivity(DocNoticeActivity.class);
                break;
            case R.id.home_my_card_tv:
                ActivityNavigator.startActivity(DocCardActivity1.class);
                break;
            case R.id.home_my_voice_tv:
                ActivityNavigator.startActivity(KnowsActivity.class);
                break;
            case R.id.home_my_article_tv:
                ActivityNavigator.startActivity(ArticlePagerActivity.class, "0");
                break;
            default:
                break;
        }
    }

    // type 1: call customer service, type 2: image-text consultation not opened
    private void showDialog(int type) {
        // Recorded before showing so the right-button handler acts on this dialog. The dialog is
        // created once and reused for both types, so each case sets its own texts and styling;
        // type 1's body is the fixed prompt, a blank line, then consultPhone.
        dialogType = type;
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(baseActivity);
            dialogFunctionSelect.setListener(new ConfirmListener());
        }
        String title = "", content = "", leftBtn = "", rigthBtn = "";
        switch (type) {
            case 1:
                dialogFunctionSelect.setCountColor(0xFF666666);
                dialogFunctionSelect.setCountSize(14);
                dialogFunctionSelect.setColors(0xFF999999, 0xFF3B9DFF);
                dialogFunctionSelect.setGravity(Gravity.CENTER);
                title = "联系客服";
                content = "拨打客服电话\n\n" + consultPhone;
                leftBtn = "取消";
                rigthBtn = "拨打";
                break;
            case 2:
                dialogFunctionSelect.setGravity(Gravity.CENTER);
                dialogFunctionSelect.setSelectedIndex(2);
                dialogFunctionSelect.setListener(new ConfirmListener());
                dialogFunctionSelect.setColors(0xFF999999, 0xFF3B9DFF);
                dialogFunctionSelect.setCountColor(0xFF666666);
                dialogFunctionSelect.setCountSize(14);
                title = "提示";
                content = "您暂未开通图文咨询，是否前往设置？";
                leftBtn = "取消";
                rigthBtn = "设置";
                break;
        }
        dialogFunctionSelect.setTexts(title, content, leftBtn, rigthBtn);
        dialogFunctionSelect.show();

    }

    @Override
    public void onDialogRightOption(String... strings) {
        super.onDialogRightOption(strings);
        // Dispatches on the dialogType left by the last showDialog: 1 dials consultPhone, 2 opens
        // doctor settings, and any other value does nothing beyond the super call.
        switch (dialogType) {
            case 1:
                ActivityNavigator.callPhone(consultPhone);
                break;
            case 2:
                ActivityNavigator.startActivity(DocSettingActivity.class);
                break;
        }
    }

    private void showIndexData(IndexDataVO data) {
        // A null argument means use the cached copy; if the cache is empty too, the method returns
        // without marking loading as succeeded.
        if (data == null) {
            data = (IndexDataVO) CacheStore.get(CacheStore.INDEX_KEY);
        }
        if (data == null) {
            return;
        }
        loadingSucceed();
        docEvaluateTv.setText(data.getDocScore());
        patAttentionTv.setText(String.valueOf(data.followCount));
        patReadVoiceTv.setText(String.valueOf(data.knowledgeReadCount));
        patReadArticleTv.setText(String.valueOf(data.articleReadCount));
        patLikeTv.setText(String.valueOf(data.likeCount));
        // picConsultStatus picks the icon: the regular function icon when consultation is on, the
        // alternate one when it is off.
        if (data.picConsultStatus) {
            BarTextStyler.setTextStyle(homeImageTextTv, R.mipmap.home_function_image_text, "图文咨询", 1);
        } else {
            BarTextStyler.setTextStyle(homeImageTextTv, R.mipmap.image_text2, "图文咨询", 1);
        }
        bannerRl.setBannerData(data.sysAdSettings, true);
        // Computed before the empty-list return so an empty or null list resets the flag to false;
        // the notice row is made visible and filled only when at least one notice exists.
        hasHospitalNotice = data.informationNewsList != null && data.informationNewsList.size() > 0;
        if (data.informationNewsList == null || data.informationNewsList.size() == 0) {
            return;
        }
        hosNoticeLl.setVisibility(View.VISIBLE);
        hosNoticeUv.setBeanData(data.informationNewsList);
    }

    private void refreshDocInfo() {
        // Returns quietly when no doctor is stored; the avatar falls back to a gender-based
        // default resource.
        Doc user = baseApplication.getDocUser();
        if (user == null) {
            return;
        }
        ImageLoader.loadAvatar(baseActivity, user.docAvatar, DefaultAvatars.getDoctorAvatarRes(user.docGender), docIv);
        docNameTv.setText(user.docName);
        docTitleTv.setText(user.docTitle);
    }

    @Override
    public void OnBack(int taskId, Object result, String msg, String error) {
        // Any task id other than 310 counts as a failure. On 310 the result is cached under
        // INDEX_KEY, which is what showIndexData(null) reads on the next creation, saved to
        // NewMsgStore and displayed.
        if (taskId != 310) {
            loadingFailed();
        } else {
            IndexDataVO data = (IndexDataVO) result;
            CacheStore.put(data, CacheStore.INDEX_KEY);
            NewMsgStore.saveIndexData(data);
            showIndexData(data);
        }
        // Runs on both the success and failure paths so the refresh or load-more indicator always
        // stops.
        listView.finishRefresh();
        super.OnBack(taskId, result, msg, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(MainHomeEvent event) {
        // Events not meant for this pager are dropped before any view is touched.
        if (!event.acceptsObject(this)) {
            return;
        }
        switch (event.status) {
            // Status 0 redraws both unread badges from NewMsgStore: a count of 0 hides the badge,
            // while 3 shows it with the text "3"; the same record is passed to MainActivity for
            // its own unread display.
            case 0:
                TableNewMsg ds = NewMsgStore.getNewMsg();
                int unReadImage = ds.getNoReadPicsSize();
                unreadImageTv.setVisibility(unReadImage == 0 ? View.GONE : View.VISIBLE);
                unreadImageTv.setText(String.valueOf(unReadImage));
                int unRead2 = ds.getNoReadPlusSize();
                unreadPlusTv.setVisibility(unRead2 == 0 ? View.GONE : View.VISIBLE);
                unreadPlusTv.setText(String.valueOf(unRead2));
                ((MainActivity) baseActivity).setUnreadRead(ds);
                break;
            // Status 1 re-picks the consultation icon from the stored open flag; status 2 reloads
            // the doctor's name, title and avatar.
            case 1:
                if (NewMsgStore.getNewMsg().getIsOpenPic()) {
                    BarTextStyler.setTextStyle(homeImageTextTv, R.mipmap.home_function_image_text, "图文咨询", 1);
                } else {
                    BarTextStyler.setTextStyle(homeImageTextTv, R.mipmap.image_text2, "图文咨询", 1);
                }
                break;
            case 2:
                refreshDocInfo();
                break;
        }

    }

    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-down refresh and load-more both reissue the same index request; the loadMore flag is
     * not used.
     */
    class RefreshListener implements ListRefreshCustom.LoadingListener {
        @Override
        public void onLoadingChanged(boolean loadMore) {
            doRequest();
        }
    }

}
