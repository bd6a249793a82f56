/*
 * Editor screen for composing an article from a title and an ordered list of content blocks (text,
 * image, voice, video) that can be reordered by dragging. onCreate sets up the title input and the
 * RecyclerView with its touch helper. setData then reads the "arg0"/"arg1" extras and, when a
 * draft id is present, loads that draft through DocArticleDetailTask; the result comes back in
 * OnBack. Media blocks are appended when upload screens post an UploadEvent on EventBus. Saving
 * runs from showSelectDialog through PopupSelectListener to AddArticleTask. The isBack and
 * indexDelete fields carry state from the moment a dialog is shown to the handling of the choice
 * made in it.
 */
package com.app.ui.activity.me.article;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.api.article.AddArticleTask;
import com.app.net.api.article.DocArticleDetailTask;
import com.app.net.res.article.DocArticleContentApp;
import com.app.net.res.article.DocArticleVo;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.uploading.LoadingImageActivity;
import com.app.ui.activity.uploading.LoaindVideoActivity;
import com.app.ui.activity.uploading.LodingVoiceActivity;
import com.app.ui.adapter.article.AddArtAdapter;
import com.app.ui.data.DocArticleData;
import com.app.ui.data.UploadEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.net.res.other.SelectPopItem;
import com.app.ui.popupview.SelectPopupWindow;
import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.sound.SoundPlayer;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtAddActivity extends NormalActionBar {
    private AddArtAdapter addArtAdapter;
    private SelectPopupWindow bankSelectPopupWindow;
    /**
     * Blocks to be sent on save. Rebuilt on every showSelectDialog call with the empty text blocks
     * left out.
     */
    private List<DocArticleContentApp> articles;
    private AddArticleTask addArtManager;
    /**
     * Empty when writing a new article. It is passed unchanged to saveArticle, so a loaded draft
     * is saved under its own id.
     */
    private String draftId;

    @BindView(R.id.add_content_ed)
    CountNumImportView titleView;
    @BindView(R.id.art_rv)
    RecyclerView artRv;
    private DocArticleDetailTask detailManager;
    /**
     * Read from "arg0". When it equals "2" and the article was saved as a draft, OnBack returns to
     * ArticlePagerActivity with the activities above it cleared.
     */
    private String type;
    /**
     * Records which menu variant was shown last, because the same popup positions mean different
     * actions for the back menu and the save menu.
     */
    private boolean isBack;
    /**
     * Block index remembered by showDelete until the user confirms the deletion dialog.
     */
    private int indexDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_add);
        ButterKnife.bind(this);
        setBarcancelArticle();
        setViewColor(0xff999999, 0xff333333, 0xff0fbdff, 0xffffffff);
        setBarTvText(2, "保存");
        setBarTvText(1, "写文章");
        titleView.setBackgroundResource(R.drawable.add_art_card_bg);
        titleView.setMaxCount(50);
        titleView.setHintText("请输入文章标题...");
        titleView.setInputStyle(14f, 0xff333333);
        titleView.setHintSize(14f);

        artRv.setLayoutManager(new LinearLayoutManager(this));
        artRv.setHasFixedSize(true);

        // The same ItemTouchHelper is attached to the list and handed to the adapter, so drags
        // started by the adapter move the rows in artRv.
        addArtAdapter = new AddArtAdapter(artRv);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(addArtAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(artRv);
        addArtAdapter.initDrag(helper);
        artRv.setAdapter(addArtAdapter);

        addArtManager = new AddArticleTask(this);
        setData();
        EventBus.getDefault().register(this);
    }

    private void setData() {

        type = getStringExtra("arg0");
        draftId = getStringExtra("arg1");

        // An empty text block is always added first, so a new article opens with one text field to
        // type in. When a draft loads, setNewData in OnBack replaces this block.
        addArtAdapter.addArtItemText("");
        // Without a draft there is nothing to fetch, so the page is marked as loaded at once.
        if (TextUtils.isEmpty(draftId)) {
            loadingSucceed();
            return;
        }

        detailManager = new DocArticleDetailTask(this);
        detailManager.setDetailId(draftId, true);
        detailManager.request();
    }

    @Override
    protected void doRequest() {
        // Sends the draft detail request again, for example after a failed load (2211).
        detailManager.request();
    }

    @Override
    protected void option() {
        // The action bar's "保存" option opens the save menu, offering to publish or to save a
        // draft.
        showSelectDialog(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (addArtAdapter == null)
            return;
        addArtAdapter.stopPay();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly. showSelectDialog(true) closes the screen only when no
        // block has content, and otherwise offers to save a draft or leave without saving.
        showSelectDialog(true);
    }

    @OnClick({R.id.add_text_tv, R.id.add_img_tv, R.id.add_voice_tv, R.id.add_video_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_text_tv:
                addArtAdapter.addArtItemText("");
                break;
            case R.id.add_img_tv:
                ActivityNavigator.startActivity(LoadingImageActivity.class);
                break;
            case R.id.add_voice_tv:
                ActivityNavigator.startActivity(LodingVoiceActivity.class, "1");
                break;
            case R.id.add_video_tv:
                ActivityNavigator.startActivity(LoaindVideoActivity.class);
                break;
        }
        // Scrolls to the current last row. Uploaded media arrive later through onBack, which
        // scrolls again for images.
        artRv.scrollToPosition(addArtAdapter.getItemCount() - 1);
    }

    /**
     * The confirmation dialog is created once and reused. Only the index changes between calls,
     * and the confirmation itself is handled in onDialogRightOption.
     */
    public void showDelete(int index) {

        this.indexDelete = index;
        Logger.log("-----------", index + "");
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(this);
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setTexts("提示", "删除后无法恢复", "取消", "确定删除");
            dialogFunctionSelect.setListener(new BaseActivity.DialogCallback());
            dialogFunctionSelect.setColors(0xff333333, 0xffff0101);
        }
        dialogFunctionSelect.show();
    }

    @Override
    public void onDialogRightOption(String... strings) {
        // Removes the block remembered by showDelete before the base class handles the dialog.
        addArtAdapter.delete(indexDelete);
        super.onDialogRightOption(strings);
    }

    /**
     * 发布 / 存草稿
     *
     * @param isBack 是否由返回键触发
     */
    private void showSelectDialog(boolean isBack) {

        this.isBack = isBack;

        // Keeps every non-text block and every text block that has content. For example, [TEXT "",
        // IMAGE, TEXT "hi"] becomes [IMAGE, TEXT "hi"].
        articles = new ArrayList<>();
        List<DocArticleContentApp> list = addArtAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            DocArticleContentApp app = list.get(i);
            String str = app.content;
            if ("TEXT".equals(app.contentType) && TextUtils.isEmpty(str)) {
                continue;
            } else {
                articles.add(app);
            }
        }
        // With nothing worth keeping, back closes the screen silently, while the save menu only
        // shows a toast and stays open.
        if (isBack && articles.size() == 0) {
            finish();
            return;
        }
        if (articles.size() == 0) {
            ToastUtil.show("请编辑文章");
            return;
        }
        setInputMethod(false, artRv);
        setInputMethod(false, titleView);


        // The popup is built once; its items are replaced on each call.
        if (bankSelectPopupWindow == null) {
            bankSelectPopupWindow = new SelectPopupWindow(this);
            bankSelectPopupWindow.setListener(new PopupSelectListener());
        }

        // Back menu: position 0 saves a draft, position 1 leaves without saving. Save menu:
        // position 0 publishes, position 1 saves a draft.
        List<SelectPopItem> datas = new ArrayList<>();
        if (isBack) {
            SelectPopItem selectBean = new SelectPopItem();
            selectBean.title = "保存为草稿";
            datas.add(selectBean);
            selectBean = new SelectPopItem();
            selectBean.title = "不保存";
            datas.add(selectBean);
        }
        if (!isBack) {
            SelectPopItem selectBean = new SelectPopItem();
            selectBean.title = "直接发布";
            datas.add(selectBean);
            selectBean = new SelectPopItem();
            selectBean.title = "保存为草稿";
            datas.add(selectBean);
        }

        bankSelectPopupWindow.setItems(datas);

        bankSelectPopupWindow.showPopup(artRv, Gravity.BOTTOM);
    }

    class PopupSelectListener implements SelectPopupWindow.PopupSelectListener {
        @Override
        public void onPopupSelectListener(int position, SelectPopItem supplier) {
            // Position 0 publishes only from the save menu; in the back menu it means "save as
            // draft", so isPublish stays false. Position 1 in the back menu finishes without
            // sending anything.
            boolean isPublish = false;
            switch (position) {
                case 0://直接发布
                    isPublish = !isBack;//isBack则是false
                    break;
                case 1://保存为草稿 ， 不保存
                    if (isBack) {
                        finish();
                        return;
                    }
                    isPublish = false;
                    break;
            }

            // The title is checked only after a choice that sends a request, so an empty title
            // blocks both publishing and saving a draft.
            String title = titleView.getText();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("请输入文章标题");
                return;
            }

            addArtManager.saveArticle(draftId, title, articles, isPublish);
            // The progress dialog shown here is dismissed in OnBack when the response arrives.
            dialogShow();
            addArtManager.request();
        }
    }

    @Override
    public void OnBack(int carrytype, Object obj, String msg, String carryBundle) {
        // Every response dismisses the progress dialog before it is handled by carrytype.
        dialogDismiss();
        switch (carrytype) {
            // Save response. It posts a DocArticleData event with position 0 when published or 5
            // when saved as a draft, opens ArtDetailActivity with the new id when published, and
            // always finishes.
            case 77810:
                DocArticleVo saved = (DocArticleVo) obj;
                Boolean publish = saved.docArticle.publish;
                DocArticleData pageEvent = new DocArticleData();
                pageEvent.targetClass = ArticlePagerActivity.class;
                pageEvent.position = 0;
                if (!publish) pageEvent.position = 5;
                EventBus.getDefault().post(pageEvent);
                if (publish)//发布
                    ActivityNavigator.startActivity(ArtDetailActivity.class, saved.docArticle.id);
                if ("2".equals(type) && !publish)
                    ActivityNavigator.startActivityClearTop(ArticlePagerActivity.class);
                finish();
                break;

            case 2210:
                DocArticleVo result = (DocArticleVo) obj;
                // Draft loaded: its title and blocks replace the initial empty text block.
                titleView.setText(result.docArticle.title);
                List<DocArticleContentApp> ap = result.contentApps;

                addArtAdapter.setNewData(ap);
                loadingSucceed();
                break;
            case 2211:
                // Load failure. doRequest can then repeat the detail request.
                loadingFailed();
                break;
        }
        // The base class receives every response after the local handling.
        super.OnBack(carrytype, obj, msg, carryBundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(UploadEvent event) {
        // Events that are not meant for this activity are ignored. Delivery happens on the main
        // thread, so the adapter is changed safely from there.
        if (!event.acceptsObject(this))
            return;

        switch (event.position) {
            case 1:
                // The count is taken before adding, so the scroll lands on the first new image.
                // With 3 rows, it scrolls to index 3.
                int size = addArtAdapter.getItemCount();
                addArtAdapter.addArtItemImage(event.attachments);
                artRv.scrollToPosition(size);
                break;
            case 2:
                addArtAdapter.addArtItemVoice(event.media.mediaTitle, event.media.mediaPath, event.media.mediaUrl, event.media.mediaLength);
                break;
            case 3:
                addArtAdapter.addArtItemVideo(event.media.mediaPath, event.media.mediaUrl, event.media.mediaLength);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, then releases the shared SoundPlayer instance.
        EventBus.getDefault().unregister(this);
        SoundPlayer.getInstance().release();
        super.onDestroy();
    }
}
