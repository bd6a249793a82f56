/*
 * Writes a new article or edits an existing one. The "arg0" extra gives the mode, which sets the
 * screen title and the type of the message sent after saving. A DocArticle "bean" extra prefills
 * the fields and turns publishing into an update. Publishing through option() checks the input,
 * sends the insert or update request and shows a progress dialog; OnBack then tells the list and
 * detail screens and closes.
 */
package com.app.ui.activity.me.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.net.article.ArticleEditRequest;
import com.app.net.res.me.article.DocArticle;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.event.BusMessage;
import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class ArticleEditActivity extends NormalActionBar {


    @BindView(R.id.article_title_et)
    EditText articleTitleEt;
    @BindView(R.id.max_editext_layout)
    MaxEditextLayout maxEditextLayout;
    private String type;
    private ArticleEditRequest manger;
    private DocArticle article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_edit);
        ButterKnife.bind(this);
        setBarTvText(2, "发布");
        setBarBack();
        setBarColor();

        type = getStringExtra("arg0");
        setBarTvText(1, "1".equals(type) ? "写文章" : "编辑文章");

        // Content is capped at 500 characters in a five-line box.
        maxEditextLayout.setMaxLength(500);
        maxEditextLayout.setLines(5, 5);
        maxEditextLayout.setHintText("请输入内容...");
        maxEditextLayout.setEditTextSize(14);

        setArticle();

        manger = new ArticleEditRequest(this);
    }


    @Override
    protected void option() {
        String title = articleTitleEt.getText().toString();
        String text = maxEditextLayout.getText();
        // The title is checked before the content, so when both are empty only the title toast
        // shows.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入标题");
        } else if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入内容");
        } else {
            // No bean extra means a new article; otherwise the held article's id is updated.
            if (article == null) {
                manger.insertArticle(title, text);
            } else {
                manger.updateArticle(article.id, title, text);
            }
            manger.send();
            dialogShow();
        }
    }

    private void setArticle() {
        article = (DocArticle) getObjectExtra("bean");
        if (article != null) {
            articleTitleEt.setText(article.title);
            maxEditextLayout.setText(article.content);
        }
    }

    @Override
    public void OnBack(int what, Object data, String message, String type) {
        dialogDismiss();

        switch (what) {
            case 300:
                DocArticle article = (DocArticle) data;

                BusMessage bus = new BusMessage();
                bus.addTargetClasses(ArticleActivity.class, ArticleDetailsActivity.class);
                // Mode "1" becomes type 1, an add in the list, and "3" becomes type 3, an update
                // in the list and details. Text that does not parse gives 0, which neither
                // subscriber handles.
                bus.type = NumberUtils.parseInt(this.type, 0);
                bus.data = article;
                EventBus.getDefault().post(bus);

                finish();
                break;
            // On any other code the dialog closes and the screen stays open with the user's text.
            default:
                break;
        }

        super.OnBack(what, data, message, "");
    }
}
