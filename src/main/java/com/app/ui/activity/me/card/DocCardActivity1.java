/*
 * Shows the signed-in doctor's card: DocCardGetTask runs with the id from
 * baseApplication.getDocUser(), and result code 605 stores the DocInfo, builds a three-page pager
 * (introduction, picks, news), fills the header and styles the service buttons. Collapsing the app
 * bar drives the bar title's alpha through AppBarOffsetListener. The isUpdata flag links the edit
 * button to onResume: it is set before opening DocCardEditActivity and consumed on return to copy
 * avatar, skill and resume from the stored user into the card and refresh pages 0 and 2. Pause and
 * destroy are forwarded to every pager once the adapter exists.
 */
package com.app.ui.activity.me.card;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.doc.DocCardGetTask;
import com.app.net.res.doc.DocInfo;
import com.app.net.res.doc.DocRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.action.BaseBarActivity;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.dialog.DialogDocShare;
import com.app.ui.keyboard.BarTextStyler;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.me.card.DocCardChoicenessPager;
import com.app.ui.pager.me.card.DocCardDetailsPager1;
import com.app.ui.pager.me.card.DocCardNoticePager;
import com.app.ui.view.bar.AppBarLayoutCustom;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.ui.view.tab.Tab;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

public class DocCardActivity1 extends BaseBarActivity implements View.OnClickListener {
    @BindView(R.id.doc_iv)
    ImageView docIv;//头像
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;//姓名
    @BindView(R.id.doc_tag_tv)
    TextView docTagTv;//认证
    @BindView(R.id.doc_hos_tv)
    TextView docHosTv;//医院
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;//科室
    @BindView(R.id.doc_grade_tv)
    TextView docGradeTv;//评分
    @BindView(R.id.doc_grade_rb)
    RatingBar docGradeRb;//星星
    @BindView(R.id.doc_service_tv)
    TextView docServiceTv;//服务
    @BindView(R.id.doc_attention_tv)
    TextView docAttentioTv;//关注
    @BindView(R.id.doc_msg_tv)
    TextView docMsgTv;//评论
    @BindView(R.id.bar_title_tv)
    TextView barTitleTv;//标题
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.collapsing_tool)
    CollapsingToolbarLayout collapsingTool;//toolBar
    @BindView(R.id.bar_layout)
    AppBarLayoutCustom barLayout;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;

    /**
     * Null until a 605 result builds the pager; basePagers keeps the getViews() order of details,
     * picks and notices.
     */
    private ViewPagerAdapter adapter;
    private DocCardGetTask cardManager;
    /**
     * Card data from the last 605 result; its doc field feeds the header, the pagers and the share
     * dialog.
     */
    private DocInfo doc;
    private DialogDocShare dialogDocShare;
    private TextView docCardRegistrationTv;//预约挂号
    private TextView docCardInquiryTv;//图文
    private TextView docPlusTv;//加号
    /**
     * Makes the scrim setup in AppBarOffsetListener happen only on its first callback.
     */
    private boolean init;
    /**
     * True from tapping edit until the next onResume, which then reloads the edited fields.
     */
    private boolean isUpdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_card1, true);
        ButterKnife.bind(this);
        findViewById(R.id.bar_edit_tv).setOnClickListener(this);//名片编辑
        docMsgTv.setOnClickListener(this);//查看评论
        findViewById(R.id.bar_back_tv).setOnClickListener(this);//back
        findViewById(R.id.bar_share_tv).setOnClickListener(this);//分享
        docCardRegistrationTv = (TextView) findViewById(R.id.doc_card_registration_tv);//预约挂号
        docCardRegistrationTv.setOnClickListener(this);
        docCardInquiryTv = (TextView) findViewById(R.id.doc_card_inquiry_tv);//图文
        docCardInquiryTv.setOnClickListener(this);
        docPlusTv = (TextView) findViewById(R.id.doc_card_plus_tv);//加号
        docPlusTv.setOnClickListener(this);
        findViewById(R.id.doc_card_report_tv).setOnClickListener(this);
        Doc user = baseApplication.getDocUser();
        cardManager = new DocCardGetTask(this);
        cardManager.setDocId(user.id);
        // doRequest only executes cardManager, so any later call reuses the doctor id set above.
        doRequest();
    }

    @Override
    protected void doRequest() {
        cardManager.execute();
    }

    public void setViewPager() {
        String[] tabTitles_ = new String[]{"简介", "精选", "动态"};
        adapter = new ViewPagerAdapter(getViews());
        viewPager.setAdapter(adapter);
        Tab indicator = (Tab) findViewById(R.id.view_pager_indicator);
        // Three titles for the three pagers from getViews(), in the same order.
        indicator.setTabTxt(tabTitles_);
        indicator.setupWithViewPager(viewPager);
        indicator.setTabDocCard();
        // When isValid() returns true, the third tab gets the tag "停".
        if (doc.isValid()) {//有效
            indicator.setTabDocCardTag(2, "停");
        }
    }

    private ArrayList<BasePager2> getViews() {
        ArrayList<BasePager2> views = new ArrayList<>();
        DocCardDetailsPager1 docCardDetailsPager = new DocCardDetailsPager1(this, doc);
        // The details page gets the whole DocInfo, the picks page only its DocRes, and the notice
        // page no card data.
        DocCardChoicenessPager docCardChoicenessPager = new DocCardChoicenessPager(this, doc.doc);
        DocCardNoticePager docCardNoticePager = new DocCardNoticePager(this);
        views.add(docCardDetailsPager);
        views.add(docCardChoicenessPager);
        views.add(docCardNoticePager);
        return views;
    }

    @Override
    public void OnBack(int what, Object obj, String url, String message) {
        switch (what) {
            case 605:
                // doc must be assigned first, because setViewPager, setData and setServeOpen all
                // read it.
                doc = (DocInfo) obj;
                setViewPager();
                setData();
                setServeOpen();
                loadingSucceed();
                break;
            // On failure no pager is built and adapter stays null, which onPause, onResume and
            // onDestroy check for.
            case 606:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, url, message);
    }

    private void setData() {
        docTagTv.setVisibility(View.GONE);
        // Attached here rather than in onCreate, so the scrim and title alpha react only after
        // card data has loaded.
        barLayout.setAppBarChangeListener(new AppBarOffsetListener());
        DocRes info = this.doc.doc;
        ImageLoader.loadWithPlaceholder(this, info.docAvatar, info.getDefaultDocIcon(), docIv);
        docNameTv.setText(info.docName);
        barTitleTv.setText(info.docName);
        barTitleTv.setVisibility(View.GONE);
        float gradeF = NumberUtils.parseFloat(info.getDocScoure());
        docGradeTv.setText(String.valueOf(gradeF));
        // Maps a 0 to 10 score onto five stars: a score of 8.6 gives 8.6 / 10 * 5 = 4.3.
        docGradeRb.setRating(gradeF / 10 * 5);
        docServiceTv.setText(info.getServeNum());
        docAttentioTv.setText(info.getFansNum());
        // A full-width space separates the department from the title.
        docDeptTv.setText(info.deptName + "　" + info.docTitle);
        docHosTv.setText(info.hosName);
        // A missing or non-numeric count falls back to 0, giving "0个评论  查看".
        int msgCount = NumberUtils.parseInt(doc.doc.commentNum, 0);
        docMsgTv.setText(msgCount + "个评论  查看");
    }

    private void setServeOpen() {
        // Invoked before any of the isOpen checks below.
        doc.initOpenBusiness();
        //预约挂号
        int drawable_registration = doc.isOpenRegistration() ? R.mipmap.doc_card_registration_true : R.mipmap.doc_card_registration_false;
        BarTextStyler.setTextStyle(docCardRegistrationTv, drawable_registration, "预约挂号", 1);
        //加号申请
        int drawable_plus = doc.isOpenPlusn() ? R.mipmap.doc_card_plus_true : R.mipmap.doc_card_plus_false;
        BarTextStyler.setTextStyle(docPlusTv, drawable_plus, "加号申请", 1);
        //图文问诊
        boolean openInquiry = doc.isOpenInquiry();
        int color_inquiry = openInquiry ? 0xff4a90e2 : 0xff999999;
        docCardInquiryTv.setBackgroundColor(color_inquiry);
        // When inquiry is closed only the background changes, and the button keeps the text it
        // already had.
        if (!openInquiry) return;
        int packPrice = NumberUtils.parseInt(doc.isOpenInquiryPrice());
        // The parsed value is divided by 100 before formatting: 2500 becomes 25.0.
        double v = (double) packPrice / 100;
        docCardInquiryTv.setText("图文问诊 " + ColorTextUtils.formatPrice(v));
    }

    class AppBarOffsetListener implements AppBarLayoutCustom.OnAppBarChangeListener {
        @Override
        public void onOffsetStateChanged(AppBarLayout appBarLayout, int verticalOffset, int totalScrollRange, int state) {
            if (!init) {
                init = true;
                collapsingTool.setScrimAnimationDuration(200);
                collapsingTool.setContentScrimResource(R.color.colorff);
            }
            // Fraction of the bar scrolled away, used as the title's alpha: offset -150 with range
            // 300 gives 0.5, and full collapse gives 1.
            float value = (float) Math.abs(verticalOffset) / totalScrollRange;
            barTitleTv.setAlpha(value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentItem = viewPager.getCurrentItem();
        // The picks page reloads on every resume while it is the selected tab.
        if (currentItem == 1) {//更新精选列表
            adapter.basePagers.get(currentItem).onData();
        }
        if (!isUpdata || adapter == null) return;
        // Cleared before refreshing so the refresh runs once per edit.
        isUpdata = false;
        /*更新详情*/
        Doc doc1 = baseApplication.getDocUser();
        // Only avatar, skill and resume are copied from the stored user; the other card fields
        // keep their loaded values.
        doc.doc.docAvatar = doc1.docAvatar;
        doc.doc.docSkill = doc1.docSkill;
        doc.doc.docResume = doc1.docResume;
        ImageLoader.loadWithPlaceholder(this, doc.doc.docAvatar, doc.doc.getDefaultDocIcon(), docIv);
        adapter.basePagers.get(0).onData(doc.doc.docSkill, doc.doc.docResume);
        // Page 0 receives the new skill and resume directly, while page 2 issues its own request.
        adapter.basePagers.get(2).doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_edit_tv://名片编辑
                // Set before leaving so that onResume on return knows to refresh the card.
                isUpdata = true;
                ActivityNavigator.startActivity(DocCardEditActivity.class);
                break;
            case R.id.doc_msg_tv://查看评论
                ActivityNavigator.startActivity(DocEvaluatesActivity.class);
                break;
            case R.id.bar_back_tv:
                onBackPressed();
                break;
            case R.id.bar_share_tv://分享
                DocRes docRes = doc.doc;
                // The share dialog is built and given the DocRes on the first tap only, then
                // reused on later taps.
                if (dialogDocShare == null) {
                    dialogDocShare = new DialogDocShare(this);
                    dialogDocShare.setDoc(docRes);
                }
                dialogDocShare.show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter == null) return;
        for (int i = 0; i < adapter.basePagers.size(); i++) {
            adapter.basePagers.get(i).onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter == null) {
            super.onDestroy();
            return;
        }
        for (int i = 0; i < adapter.basePagers.size(); i++) {
            // Each pager is torn down before super.onDestroy runs.
            adapter.basePagers.get(i).onDestory();
        }
        super.onDestroy();
    }
}
