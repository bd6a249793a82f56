/*
 * Shows one hospital announcement. The id from the "arg0" extra goes to HospitalNoticeTask, and
 * OnBack fills the title, a stats line, an HTML body in a WebView and an optional cover image.
 * After a successful load it posts a LabelData over EventBus carrying the announcement id and view
 * count, aimed at HospitalNoticeActivity so the list can refresh that row's count.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.notice.HospitalNoticeTask;
import com.app.net.res.other.notice.InformationNews;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.LabelData;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.image.ImageLoader;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 院内公告
 */
public class HospitalNoticeDetailsActivity extends NormalActionBar {

    private HospitalNoticeTask manager;

    @BindView(R.id.notice_title_tv)
    TextView noticeTitleTv;
    @BindView(R.id.notice_red_tv)
    TextView noticeRedTv;
    @BindView(R.id.notice_context_tv)
    WebView noticeContextWv;
    @BindView(R.id.notice_iv)
    ImageView noticeIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_notice_details, true);
        ButterKnife.bind(this);
        setBarTvText(1, "公告详情");
        setBarBack();
        setBarColor();
        manager = new HospitalNoticeTask(this);
        String argObj = getStringExtra("arg0");
        manager.setHospitalId(argObj);
        // Settings are applied before the request so they are in place when the HTML arrives;
        // SINGLE_COLUMN fits content to the view's width.
        WebSettings set = noticeContextWv.getSettings();
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setBlockNetworkImage(false);
        set.setJavaScriptEnabled(true);
        set.setBlockNetworkImage(false);
        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object objData, String strMsg, String url) {
        if (what != 300) {
            loadingFailed();
        } else {
            InformationNews informationNews = (InformationNews) objData;
            Integer viewCount = informationNews.getViewCount();
            noticeTitleTv.setText(informationNews.title);
            // For a view count of 15 the line reads "15阅读", three spaces, the creation time to the
            // minute, then "    |    " and the author name.
            noticeRedTv.setText(viewCount + "阅读" + "   " + DateFormatter.formatDate(informationNews.createTime, DateFormatter.MINUTE_PATTERN) + "    |    " + informationNews.authorName);
            final String mimeType = "text/html";
            final String encoding = "utf-8";
            String html = informationNews.content;
            // The prepended style stretches every image to the WebView's width and removes its
            // border; with a null base URL, relative links have nothing to resolve against.
            html = "<style>img{border:0;width:100%;}</style>" + html;
            noticeContextWv.loadDataWithBaseURL(null, html, mimeType, encoding, null);
            String picture_Url = informationNews.titleCoverImg;
            if (TextUtils.isEmpty(picture_Url)) {
                noticeIv.setVisibility(View.GONE);
            } else {
                noticeIv.setVisibility(View.VISIBLE);
            }


            // The loader runs even when the cover is hidden, with the default image as its
            // placeholder.
            ImageLoader.loadWithDefault(this, picture_Url, R.mipmap.default_image, noticeIv);

            loadingSucceed();

            //本类传递广播事件
            LabelData labelData = new LabelData();
            labelData.targetClass = HospitalNoticeActivity.class;
            labelData.label = informationNews.id;
            labelData.count = viewCount;
            EventBus.getDefault().post(labelData);
        }
        super.OnBack(what, objData, strMsg, url);
    }
}
