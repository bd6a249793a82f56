/*
 * Shows one article with its author header and lets the author recommend, edit, delete or share
 * it. onCreate sets up the title bar, web view, setting menu and request tasks, then passes the
 * launch intent to onNewIntent, which reads the article id, shows the loading view and requests
 * the detail. The detail response arrives in OnBack, which fills the author header and picks the
 * page the web view loads from the article type. OnBack also posts DocArticleData events so
 * ArticlePagerActivity refreshes its lists. An incoming event with position 3 reloads the detail,
 * and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.app.ui.activity.me.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.api.article.DeleteArticleTask;
import com.app.net.api.article.DocArticleDetailTask;
import com.app.net.api.article.GradeArticleTask;
import com.app.net.base.ApiConfig;
import com.app.net.res.article.DocArticle;
import com.app.net.res.article.DocArticleVo;
import com.app.net.res.doc.SysDoc;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.web.BaseWebActivity;
import com.app.ui.data.DocArticleData;
import com.app.ui.data.EmptyData;
import com.app.ui.dialog.ArtWarnDialog;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.popupview.ArtSettingPopupView;
import com.app.ui.popupview.SharePopupWindow;
import com.app.ui.view.web.WebViewFly;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.ShareUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章
 */
public class ArtDetailActivity extends BaseWebActivity {

    /**
     * Share popup, inflated on the first showShareView and reused afterwards; the dismiss calls in
     * onClick only run for clicks on its own views, so it exists by then.
     */
    private SharePopupWindow popupWindows;
    @BindView(R.id.art_time_tv)
    TextView artTimeTv;
    @BindView(R.id.read_num_tv)
    TextView readNumTv;
    @BindView(R.id.art_bar_ll)
    LinearLayout artBarLl;
    @BindView(R.id.art_share_tv)
    TextView artShareTv;
    @BindView(R.id.doc_avter_iv)
    ImageView docAvterIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_title_tv)
    TextView docTitleTv;
    @BindView(R.id.doc_hos_tv)
    TextView docHosTv;
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;
    @BindView(R.id.art_title_tv)
    TextView artTitleTv;
    @BindView(R.id.art_recommand_tv)
    TextView artRecommandTv;
    @BindView(R.id.content_lt)
    LinearLayout contentLt;
    /**
     * Article id read from the "arg0" extra, replaced on every onNewIntent; both the detail
     * request and the edit screen use it.
     */
    String artid;
    /**
     * Created on the first doRequest and reused, so later reloads only change the id and send
     * again.
     */
    DocArticleDetailTask detailManager;
    /**
     * Stays null until the first detail response arrives. The menu handlers read it directly, so
     * they rely on the detail having loaded; share is ignored until it has.
     */
    DocArticleVo articleVo;
    /**
     * Author profile copied from articleVo.userDocVO on each successful detail; setDocInfo reads
     * it without a null check.
     */
    SysDoc sysDoc;
    /**
     * Author menu whose item clicks come back to onClick through setItemClickListener(this); its
     * recommended flag is kept equal to docArticle.isGrade.
     */
    ArtSettingPopupView artSettingPopWindow;
    GradeArticleTask gradeArticleManager;
    DeleteArticleTask deteleArticleManager;
    /**
     * Created on the first showWarnDialog and reused.
     */
    ArtWarnDialog artWarnDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_detail1);
        ButterKnife.bind(this);

        setShowBarLine(true);
        setBarTvText(1, "文章详情");
        setBarColor();
        setBarBack();
        // Share stays visible, while the header bar starts hidden until setArtData decides from
        // the article type whether to show it.
        artShareTv.setVisibility(View.VISIBLE);
        artBarLl.setVisibility(View.GONE);
        // The header bar is handed to the web view as its head view before the web view is
        // registered with the base class.
        WebViewFly webViewFly = (WebViewFly) findViewById(R.id.webview);
        webViewFly.setWebViewHead(artBarLl);
        setWebView(webViewFly);

        // Menu and tasks are built before onNewIntent, so the first request and any early menu
        // click find them non-null.
        artSettingPopWindow = new ArtSettingPopupView(this);
        artSettingPopWindow.setItemClickListener(this);
        gradeArticleManager = new GradeArticleTask(this);
        deteleArticleManager = new DeleteArticleTask(this);

        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        refreshIntent(intent);
        artid = getStringExtra("arg0");
        loadingViewShow();
        doRequest();
    }

    @Override
    protected void doRequest() {
        if (detailManager == null)
            detailManager = new DocArticleDetailTask(this);
        detailManager.setDetailId(artid, false);
        detailManager.request();
    }

    /**
     * Needs sysDoc set; the gender-based default avatar shows until the author's image loads or if
     * it fails.
     */
    private void setDocInfo() {
        ImageLoader.loadWithPlaceholder(this, sysDoc.docAvatar, DefaultAvatars.getDoctorAvatarRes(sysDoc.docGender), docAvterIv);
        docNameTv.setText(sysDoc.docName);
        docTitleTv.setText(sysDoc.docTitle);
        docHosTv.setText(sysDoc.hosName);
        docDeptTv.setText(sysDoc.deptName);
    }

    /**
     * The type switch maps a null type to "", which matches no case, so the header stays hidden
     * and no page is loaded. For an APP article with id 42, the page is ApiConfig.ARTICLE_URL + 42
     * and the header shows title, date and read count. A URL article loads articleContent
     * directly. An HTML article loads the same id-based page as APP, but without the header.
     */
    private void setArtData() {
        if (articleVo == null || articleVo.docArticle == null)
            return;
        setArtBarShow();
        DocArticle docArticle = articleVo.docArticle;
        String artUrl = articleVo.articleContent;
        // Syncs the menu's recommend state before any type branch, so every type gets it.
        artSettingPopWindow.setRecommended(docArticle.isGrade);
        switch (docArticle.articleType == null ? "" : docArticle.articleType) {
            case "APP"://APP文章
                artTitleTv.setText(docArticle.title);
                artRecommandTv.setVisibility(docArticle.isGrade ? View.VISIBLE : View.GONE);
                artTimeTv.setText(DateFormatter.formatDate(docArticle.createTime, DateFormatter.monthDayDashFormat));
                // Read count with a fixed suffix, e.g. readTimes 120 gives "120" followed by the
                // suffix.
                readNumTv.setText(docArticle.readTimes + "阅读");
                String artloading = ApiConfig.ARTICLE_URL + docArticle.id;
                artBarLl.setVisibility(View.VISIBLE);
                setLoadingUrl(artloading);
                break;
            case "URL"://爬虫文章
                setLoadingUrl(artUrl);
                artBarLl.setVisibility(View.GONE);
                break;
            case "HTML"://HTML文章
                artBarLl.setVisibility(View.GONE);
                String artloading2 = ApiConfig.ARTICLE_URL + docArticle.id;
                setLoadingUrl(artloading2);
                break;
        }
    }

    @Override
    public void OnBack(int action, Object data, String errorMsg, String code) {
        switch (action) {
            case 2210://文章详情成功
                loadingSucceed();
                articleVo = (DocArticleVo) data;
                sysDoc = articleVo.userDocVO;
                setDocInfo();
                setArtData();
                dialogDismiss();
                // Position 6 makes ArticlePagerActivity reload only its first, published page.
                DocArticleData docEvent2 = new DocArticleData();
                docEvent2.targetClass = ArticlePagerActivity.class;
                docEvent2.position = 6;
                EventBus.getDefault().post(docEvent2);
                break;
            case 2211://文章详情失败
                loadingFailed();
                break;
            // Posts position 1, which reloads both pages in ArticlePagerActivity when its type is
            // 0, then closes this screen.
            case 10005:
                DocArticleData docEvent1 = new DocArticleData();
                docEvent1.targetClass = ArticlePagerActivity.class;
                docEvent1.position = 1;
                EventBus.getDefault().post(docEvent1);
                finish();
                dialogDismiss();
                break;
            case 10006:
                dialogDismiss();
                break;
            // Flips the local isGrade instead of reloading: false becomes true, which shows the
            // recommend tag and sets the menu to match. It then posts position 4, which reloads
            // the published page, plus an EmptyData event for any other subscribers.
            case 15152: {//加精或取消
                DocArticle updateArt = articleVo.docArticle;
                updateArt.isGrade = !updateArt.isGrade;
                artRecommandTv.setVisibility(updateArt.isGrade ? View.VISIBLE : View.GONE);
                artSettingPopWindow.setRecommended(updateArt.isGrade);
                DocArticleData docEvent = new DocArticleData();
                docEvent.targetClass = ArticlePagerActivity.class;
                docEvent.position = 4;
                EventBus.getDefault().post(docEvent);
                EmptyData emptyData = new EmptyData();
                EventBus.getDefault().post(emptyData);
                dialogDismiss();
            }
            break;
            case 15153://加精/取消失败
                dialogDismiss();
                break;
        }
        super.OnBack(action, data, errorMsg, code);
    }

    @OnClick({R.id.art_share_tv, R.id.art_setting_iv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.art_setting_iv://弹出
                // The menu only opens when the logged-in doctor's id equals the article author's
                // id.
                if (!baseApplication.getDocUser().id.equals(articleVo.userDocVO.id)) {
                    ToastUtil.show("非本人文章，无法编辑");
                } else
                    artSettingPopWindow.showDropDownFrom(this, findViewById(R.id.art_setting_iv));
                break;
            case R.id.art_share_tv://分享
                if (articleVo == null || articleVo.docArticle == null)
                    break;
                showShareView();
                break;
            case R.id.is_recommand_tv://加精或取消
                dialogShow();
                // Asks for the opposite of the current isGrade; the local flag only changes when
                // OnBack receives 15152.
                gradeArticleManager.setGradeParams(articleVo.docArticle.id, !articleVo.docArticle.isGrade);
                artSettingPopWindow.dismiss();
                break;
            case R.id.setting_tv://编辑
                artSettingPopWindow.dismiss();
                // Only APP articles can be edited; the others get the warning dialog. Editing
                // opens ArtAddActivity with "2" and the article id.
                if (!"APP".equals(articleVo.docArticle.articleType)) {
                    showWarnDialog();
                    return;
                }
                ActivityNavigator.startActivity(ArtAddActivity.class, "2", artid);
                break;
            case R.id.detele_tv://删除
                onDelete();
                artSettingPopWindow.dismiss();
                break;
            case R.id.share_cnacel_tv:
            case R.id.share_view:
                popupWindows.dismiss();
                break;
            case R.id.wx_friends_tv://分享
                // Both share branches build the same link and remark and differ only in the share
                // target. URL articles use a fixed label instead of their remark, and a remark
                // longer than 50 characters is cut to its first 50, e.g. 80 characters become 50.
                String shareFriendsurl = ApiConfig.ARTICLE_URL + articleVo.docArticle.id;

                String remark = articleVo.docArticle.remark;
                if ("URL".equals(articleVo.docArticle.articleType))
                    remark = "[网页文章]";
                if (!TextUtils.isEmpty(remark) && remark.length() > 50)
                    remark = remark.substring(0, 50);
                ShareUtils.getInstance().share(this, shareFriendsurl, articleVo.userDocVO.docAvatar, articleVo.docArticle.title, remark, SHARE_MEDIA.WEIXIN, articleVo.userDocVO.getShareDocIcon());
                popupWindows.dismiss();
                break;
            case R.id.wx_circle_tv://分享
                String shareCircleurl = ApiConfig.ARTICLE_URL + articleVo.docArticle.id;
                remark = articleVo.docArticle.remark;
                if ("URL".equals(articleVo.docArticle.articleType))
                    remark = "[网页文章]";
                if (!TextUtils.isEmpty(remark) && remark.length() > 50)
                    remark = remark.substring(0, 50);
                ShareUtils.getInstance().share(this, shareCircleurl, articleVo.userDocVO.docAvatar, articleVo.docArticle.title, remark, SHARE_MEDIA.WEIXIN_CIRCLE, articleVo.userDocVO.getShareDocIcon());
                popupWindows.dismiss();
                break;
        }
    }

    /**
     * The reused dialog gets its text set again before each show.
     */
    private void showWarnDialog() {
        if (artWarnDialog == null)
            artWarnDialog = new ArtWarnDialog(this);
        artWarnDialog.setContent("很抱歉，该文章无法编辑", "我知道了");
        artWarnDialog.show();
    }

    //删除
    public void onDelete() {
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(this);
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setListener(new BaseActivity.DialogCallback());
            dialogFunctionSelect.setTexts("删除文章", "文章删除后将无法找回", "删除", "取消");
            dialogFunctionSelect.setColors(0xFFFF0101, 0xFF333333);
        }
        dialogFunctionSelect.show();
    }

    @Override
    public void onDialogLeftOption(String... idArr) {
        deteleArticleManager.setDeleteId(articleVo.docArticle.id);
        deteleArticleManager.request();
        dialogShow();
        super.onDialogLeftOption(idArr);
    }


    /**
     * Each of the four popup views gets this activity as listener, so their clicks land in
     * onClick. The popup appears dimmed at the bottom of contentLt.
     */
    private void showShareView() {
        if (popupWindows == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.share_doc_qr, null);
            view.findViewById(R.id.wx_friends_tv).setOnClickListener(this);//微信好友
            view.findViewById(R.id.wx_circle_tv).setOnClickListener(this);//微信朋友圈
            view.findViewById(R.id.share_cnacel_tv).setOnClickListener(this);//取消分享
            view.findViewById(R.id.share_view).setOnClickListener(this);
            popupWindows = new SharePopupWindow(view);
        }
        popupWindows.showDimmedAt(this, contentLt, Gravity.BOTTOM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(DocArticleData event) {
        if (!event.acceptsName(getClass().getName()))
            return;
        if (event.position == 3)
            doRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
