/*
 * Lets the user type or paste a web page address, confirm a title in an ImportWebDialog, and
 * submit the link as an article through AddArticleTask. The clipboard is read at start and again
 * on every change, and a non-empty clip is offered as a tappable suggestion that fills the input.
 * option() normalizes the address into the url field and opens the title dialog, and onInputText
 * then sends that stored url, so the dialog must come from option() first. OnBack closes the
 * progress dialog and, for code 77810, posts a DocArticleData event and finishes.
 */
package com.app.ui.activity.me.article;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.api.article.AddArticleTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.DocArticleData;
import com.app.ui.dialog.ImportWebDialog;
import com.app.utiles.other.ClipboardUtil;
import com.app.utiles.other.SpanTextUtils;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加网页文章
 *
 */
public class ArticleWebActivity extends NormalActionBar implements ClipboardManager.OnPrimaryClipChangedListener, ImportWebDialog.ImportWebListener {
    @BindView(R.id.art_web_warn_tv)
    TextView artWebWarnTv;
    @BindView(R.id.webnet_et)
    EditText webnetEt;
    @BindView(R.id.web_add_tv)
    TextView webAddTv;
    /**
     * Set in option() and read later in onInputText, so it holds the address as it was when the
     * title dialog opened.
     */
    String url;//网址
    AddArticleTask addArtManager;
    ImportWebDialog addArtTtitleDialog;//标题
    /**
     * Latest clipboard text, which drives both the suggestion view and the paste action.
     */
    String clipContent;//粘贴板

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web);
        ButterKnife.bind(this);
        setBarcancelArticle();
        setViewColor(-6710887, -13421773, -12791857, -1);
        setBarTvText(2, "下一步");
        setBarTvText(1, "我的文章");
        addArtManager = new AddArticleTask(this);
        initview();
    }

    /**
     * 下一步
     */
    @Override
    protected void option() {
        super.option();
        // A fresh dialog is built on each tap, so no title or state carries over from an earlier
        // attempt.
        addArtTtitleDialog = new ImportWebDialog(this, R.style.TextDialog);
        addArtTtitleDialog.setTitleAndInput("请确认文章标题", "");
        addArtTtitleDialog.setListener(this);
        url = webnetEt.getText().toString();
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http"))
                url = "https://" + url;
        }
        addArtTtitleDialog.showWeb(0, url);
    }

    private void initview() {
        String warnStr = "您可以把网站、微信里的文章添加到您的文章库。请把该文章的";
        // start and end cover the four characters right after warnStr, "网页链接", which get the
        // highlight colour.
        int start = warnStr.length();
        int end = warnStr.length() + 4;
        SpanTextUtils.setSpanColor(warnStr + "网页链接添加到下方输入框。", "#fff516", start, end, artWebWarnTv);
        clipContent = ClipboardUtil.readClipboard(this);
        setAddWarn();
        // Registering after the first read keeps the suggestion current when the clipboard changes
        // while this screen is open.
        ClipboardUtil.listenClipboard(this, this);
    }

    private void setAddWarn() {
        if (TextUtils.isEmpty(clipContent)) {
            webAddTv.setVisibility(View.GONE);
        } else {
            webAddTv.setVisibility(View.VISIBLE);
            // Only the clip text after the prefix is coloured: start is the prefix length and end
            // the full length.
            String str = "您可能要粘贴的链接：\n" + clipContent;
            int end = str.length();
            int start = "您可能要粘贴的链接：\n".length();
            SpanTextUtils.setSpanColor(str, "#2AB6B3", start, end, webAddTv);
        }
    }

    @Override
    @OnClick({R.id.web_add_tv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.web_add_tv:
                // Returns without touching the input when the clipboard was empty.
                if (TextUtils.isEmpty(clipContent)) return;
                webnetEt.setText(clipContent);
                break;

        }
    }

    @Override
    public void OnBack(int what, Object obj, String url, String message) {
        // super.OnBack runs after the switch for every code, including codes not handled here.
        switch (what) {
            case 74574:
                dialogDismiss();
                break;
            case 77810:
                dialogDismiss();
                DocArticleData value = new DocArticleData();
                // The event carries position 0 and ArticlePagerActivity as target, and it is
                // posted before finish().
                value.position = 0;
                value.targetClass = ArticlePagerActivity.class;
                EventBus.getDefault().post(value);
                finish();
                break;
        }
        super.OnBack(what, obj, url, message);
    }

    @Override
    public void onPrimaryClipChanged() {
        clipContent = ClipboardUtil.readClipboard(this);
        setAddWarn();
    }

    @Override
    public void onInputText(String title, int type) {
        // Sends kind "URL", the confirmed title, the url saved by option(), null and true;
        // dialogShow after execute shows the dialog that both OnBack branches dismiss.
        addArtManager.setArticleDetails(
                "URL",
                title, url, null, true);
        addArtManager.execute();
        dialogShow();
    }

    /**
     * This method and onCancel are required by ImportWebDialog.ImportWebListener and do nothing
     * here.
     */
    @Override
    public void afterPriceChanged(Editable s) {

    }

    @Override
    public void onCancel(int type) {

    }

}
