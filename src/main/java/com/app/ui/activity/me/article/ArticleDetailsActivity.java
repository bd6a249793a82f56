/*
 * Shows one article, lets its author recommend, edit, delete or share it, and reports each change
 * to the article list. onCreate reads the article id from "arg0", hands it to the edit request and
 * loads it with "1"; OnBack then fills the views and posts the new read count. The action-bar
 * option opens a popup whose item clicks land in onClick: recommend reloads with "2", edit opens
 * ArticleEditActivity, delete asks in a dialog before sending the disable request, and share sends
 * a link. Edits saved in the editor come back as BusMessage type 3 and refresh the title and
 * content.
 */
package com.app.ui.activity.me.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ShareUtils;
import com.app.utiles.date.DateFormatter;
import com.app.net.base.ApiConfig;
import com.app.net.article.ArticleDisableRequest;
import com.app.net.article.ArticleEditRequest;
import com.app.net.res.me.account.Doc;
import com.app.net.res.me.article.DocArticle;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.event.BusMessage;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.popupview.ArticlePopupView;
import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleDetailsActivity extends NormalActionBar {

    @BindView(R.id.doc_qr_iv)
    ImageView docQrIv;
    @BindView(R.id.article_context_tv)
    TextView articleContextTv;
    @BindView(R.id.article_red_tv)
    TextView articleRedTv;
    @BindView(R.id.article_title_tv)
    TextView articleTitleTv;
    @BindView(R.id.article_recommend_iv)
    ImageView articleRecommendIv;

    /**
     * Null until the first answer with what 300 arrives; option, onClick and the delete path all
     * read it.
     */
    private DocArticle article;
    private ArticleEditRequest articlesEditManager;
    private ArticleDisableRequest articlesDeleteManager;
    private ArticlePopupView articlePopupView;
    /**
     * Taken from the logged-in doctor in setArticle and reused as the share image.
     */
    private String docQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details, true);
        ButterKnife.bind(this);
        setBarTvText(1, "文章详情");
        setBarBack();
        setBarColor();
        String articleId = getStringExtra("arg0");

        articlesDeleteManager = new ArticleDisableRequest(this);
        articlesEditManager = new ArticleEditRequest(this);
        articlesEditManager.loadArticle(articleId);

        EventBus.getDefault().register(this);

        doRequest();
    }

    @Override
    protected void doRequest() {
        // The "1" here matches the "1" branch in OnBack, which fills the whole screen; the
        // recommend reload uses "2" instead.
        articlesEditManager.load("1");
    }


    @Override
    protected void option() {
        // The popup is built once and reused, and this activity receives its item clicks.
        if (articlePopupView == null) {
            articlePopupView = new ArticlePopupView(this);
            articlePopupView.setItemClickListener(this);
        }
        // Requires article to be loaded already; the popup's recommend item reflects the article's
        // current grade.
        articlePopupView.setRecommended(article.isGrade());
        articlePopupView.showDropDown(findViewById(R.id.bar_right_tv));
    }

    private void setArticle() {
        Doc user = baseApplication.getDocUser();
        // The right bar button gets empty text and the menu icon only when the logged-in doctor's
        // id matches the article's docId.
        if (user.id.equals(article.docId)) {
            setBarTvText(2, "");
            BarTextStyler.setTextStyle((TextView) findViewById(R.id.bar_right_tv), R.mipmap.article_other, "", 0);
        }
        docQrcode = user.docQrcode;
        articleTitleTv.setText(article.title);
        // The header line holds the logged-in doctor's name, the formatted creation date and the
        // read count, separated by four spaces.
        articleRedTv.setText(user.docName + "    " + DateFormatter.formatDate(article.createTime, DateFormatter.dateFormat) + "    " + article.readCount + "次阅读");
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        articleRecommendIv.setVisibility(article.isGrade() ? View.VISIBLE : View.INVISIBLE);
        articleContextTv.setText(article.content);
        ImageLoader.loadWithPlaceholder(this, docQrcode, R.mipmap.default_image, docQrIv);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.article_recommend_tv:
                articlePopupView.dismiss();
                // The recommend flag is toggled and sent with "2"; the article in its answer updates
                // only the recommend mark and the list.
                articlesEditManager.setArticleGrade(article.id, !article.isGrade());
                // The progress dialog stays up until OnBack dismisses it.
                dialogShow();
                articlesEditManager.load("2");
                break;
            case R.id.article_edit_tv:
                //bean文章非空
                ActivityNavigator.startActivity(ArticleEditActivity.class, "3", article);
                articlePopupView.dismiss();
                break;
            case R.id.article_delete_tv:
                articlePopupView.dismiss();
                // The confirm dialog is built once, and its right button leads to
                // onDialogRightOption.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect.setListener(new DialogCallback());
                    dialogFunctionSelect.setTexts("删除文章", "文章删除后无法恢复", "取消", "删除");
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setCountColor(0xFF666666);
                    dialogFunctionSelect.setColors(0xFF999999, 0xFFFF4859);
                }
                dialogFunctionSelect.show();
                break;
            case R.id.article_share_tv:
                // The share link is the article URL base followed by the article id.
                String shareUrl = ApiConfig.ARTICLE_URL + article.id;
                String content = article.content;
                // Content longer than 50 characters is cut to its first 50 for the share text, so
                // a 120-character body sends characters 0 to 49; shorter or empty content goes as
                // it is.
                if (TextUtils.isEmpty(content) == false && content.length() > 50) {
                    content = content.substring(0, 50);
                }
                ShareUtils.getInstance().share(this, shareUrl, docQrcode, article.title, content);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogRightOption(String... args) {
        super.onDialogRightOption(args);
        // Runs after the user confirms in the delete dialog; the answer returns as what 700.
        articlesDeleteManager.disableArticle(article.id);
        dialogShow();
        articlesDeleteManager.send();
    }

    @Override
    public void OnBack(int what, Object data, String message, String type) {
        // Each answer closes the progress dialog first, whichever request it belongs to.
        dialogDismiss();
        switch (what) {
            case 300:
                article = (DocArticle) data;

                // 加载文章后需要更新文章阅读数量
                if ("1".equals(type)) {
                    setArticle();
                    articleContextTv.setText(article.content);

                    loadingSucceed();

                    //更新文章阅读数量
                    BusMessage bus5 = new BusMessage();
                    bus5.addTargetClasses(ArticleActivity.class);
                    bus5.type = 5;
                    // The read count arrives as a string and is parsed with 0 as the fallback
                    // before the list gets message type 5.
                    bus5.count = NumberUtils.parseInt(article.readCount, 0);
                    EventBus.getDefault().post(bus5);
                } else if ("2".equals(type)) {
                    // Only the badge changes here, and message type 4 passes the updated article
                    // to the list.
                    articleRecommendIv.setVisibility(article.isGrade() ? View.VISIBLE : View.INVISIBLE);

                    BusMessage bus4 = new BusMessage();
                    bus4.addTargetClasses(ArticleActivity.class);
                    bus4.type = 4;
                    bus4.data = article;
                    EventBus.getDefault().post(bus4);
                }

                break;
            case 700:
                //删除文章成功
                BusMessage bus2 = new BusMessage();
                bus2.addTargetClasses(ArticleActivity.class);
                bus2.type = 2;
                // Message type 2 tells the list to drop an article, and then this screen closes.
                bus2.data = article;
                EventBus.getDefault().post(bus2);

                finish();

                break;
            default:
                // Any other code shows the failure view.
                loadingFailed();
                break;
        }
        // The type is passed on as an empty string rather than the request's "1" or "2".
        super.OnBack(what, data, message, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BusMessage busEvent) {
        // Only type 3 messages aimed at this class are handled. ArticleEditActivity sends them
        // after an edit is saved, and they replace the held article so that later menu actions use
        // the edited copy.
        if (busEvent.acceptsObject(this)) {
            switch (busEvent.type) {
                case 3:
                    article = busEvent.data;
                    articleTitleTv.setText(article.title);
                    articleContextTv.setText(article.content);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
