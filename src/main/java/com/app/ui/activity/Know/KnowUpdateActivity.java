/*
 * Screen for publishing a new audio item or editing an existing one, chosen by the issue flag of
 * the DocKnowRes passed in as extra "bean". The confirm button checks the title, and when
 * publishing also checks for a selected tag, then sends an add or an edit request. Results come
 * back through OnBack by action code; depending on the code it shows a follow-up dialog, posts a
 * BackEvent to the list and detail screens, or closes. The chosen tag arrives as an EventBus
 * BackEvent that sets knowModuleId. dialogType records which setup the shared dialog got, and both
 * dialog callbacks branch on it.
 */
package com.app.ui.activity.Know;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.knowledge.AddKnowTask;
import com.app.net.knowledge.DeleteKnowTask;
import com.app.net.knowledge.EditKnowTask;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.net.res.knowledge.SnsKnowledge;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.uploading.LodingVoiceActivity;
import com.app.ui.data.BackEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.view.MaxEditextLayout;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布音频
 * 添加标签,标题,内容
 */
public class KnowUpdateActivity extends NormalActionBar {

    /**
     * Filled by KnowUpdateActivity_ViewBinding when ButterKnife.bind runs in onCreate, so they are
     * null before that call.
     */
    @BindView(R.id.select_tag_tv)
    TextView selectTagTv;
    @BindView(R.id.edit_title_layout)
    MaxEditextLayout editTitleLayout;
    @BindView(R.id.edit_content_layout)
    MaxEditextLayout editContentLayout;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Must be a non-null DocKnowRes with a non-null snsKnowledge, since initData reads their
     * fields directly.
     */
    private DocKnowRes bean;

    private AddKnowTask addManager;
    private EditKnowTask updateManager;
    private DeleteKnowTask deleteManager;

    private String title;

    private String content;

    /**
     * Setup of the shared dialogFunctionSelect: -1 means not built, 1 means the delete
     * confirmation from option(), 2 means the publish-success prompt from action 1928.
     */
    public int dialogType = -1;

    /**
     * Tag id from the selection screen, set only by the BackEvent subscriber; while it is empty,
     * publishing is refused but an edit still sends it.
     */
    public String knowModuleId = "";

    /**
     * Id of the item being edited, taken from bean; on action 1928 it becomes the id of the newly
     * created item.
     */
    private String knowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_update);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setShowBarLine(true);
        // Registered here and unregistered in onDestroy so that onBack can receive the tag picked
        // on KnowTagSelectActivity.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        setBarTvText(1, "发布音频");
        // Title box allows at most 50 characters over a fixed 4 lines; the content box below
        // allows 1000 characters over 7 lines.
        editTitleLayout.setMaxLength(50);
        editTitleLayout.setLineRange(4, 4);
        editTitleLayout.setHintText("请输入内容...");
        editTitleLayout.setEditTextSize(15);
        editTitleLayout.applySettings();

        editContentLayout.setMaxLength(1000);
        editContentLayout.setLineRange(7, 7);
        editContentLayout.setHintText("关于这条音频的详细说明…");
        editContentLayout.setEditTextSize(15);
        editContentLayout.applySettings();

        addManager = new AddKnowTask(this);
        bean = (DocKnowRes) getObjectExtra("bean");
        // issue true means a fresh upload; otherwise the bar also gets a delete label in slot 2
        // and the button reads as save-and-publish.
        if (bean.issue) {
            setBarTvText(1, "发布音频");
            confirmTv.setText("确定发布");
        } else {
            setBarTvText(1, "编辑音频");
            setBarTvText(2, "删除");
            confirmTv.setText("保存并发布");
        }
        selectTagTv.setText(bean.moduleName);
        editTitleLayout.setText(bean.snsKnowledge.knowTitle);
        editContentLayout.setText(bean.snsKnowledge.description);
        knowId = bean.snsKnowledge.id;
        updateManager = new EditKnowTask(this);
        deleteManager = new DeleteKnowTask(this);
    }

    @Override
    protected void option() {
        // The dialog is built once and reused; its texts, listener and dialogType are set only on
        // that first build.
        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new DialogFunctionSelect(KnowUpdateActivity.this);
            dialogFunctionSelect.setGravity(Gravity.CENTER);
            dialogFunctionSelect.setTexts("", "删除后无法找回", "确认删除", "取消");
            dialogFunctionSelect.setListener(new DialogCallback());
            dialogFunctionSelect.setColors(-65279, -13421773);
            dialogType = 1;
        }
        dialogFunctionSelect.show();
    }

    @OnClick({R.id.select_tag_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_tag_tv:
                // This local shadows the knowModuleId field and passes bean's module name, or ""
                // when bean is null, to the tag picker; the field itself changes only when the
                // picker answers through onBack.
                String knowModuleId = "";
                if (bean != null) {
                    knowModuleId = bean.moduleName;
                }
                ActivityNavigator.startActivity(KnowTagSelectActivity.class, knowModuleId);
                break;
            case R.id.confirm_tv:

                title = editTitleLayout.getText().toString();
                content = editContentLayout.getText().toString();
                // The title is required in both modes, while the tag check applies only when
                // publishing. Example: issue true, title "Eye care", no tag picked yet gives the
                // 请选择标签 toast and sends no request.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast("请填写标题");
                    return;
                }
                if (bean.issue && TextUtils.isEmpty(this.knowModuleId)) {
                    ToastUtil.showToast("请选择标签");
                    return;
                }
                if (bean.issue) {
                    // A new item is created from the knowUrl already held in bean, while an edit
                    // addresses the stored item by knowId; both show a progress dialog that OnBack
                    // later dismisses.
                    String knowUrl = bean.snsKnowledge.knowUrl;
                    addManager.setKnowDetails(knowUrl, this.knowModuleId, title, content);
                    addManager.request();
                    dialogShow();
                } else {
                    updateManager.setKnowDetails(knowId, this.knowModuleId, title, content);
                    updateManager.request();
                    dialogShow();
                }
                break;
        }
    }

    @Override
    public void OnBack(int action, Object extra, String msg, String tag) {
        // Built for every action but posted only for 6805 and 9028; it targets the detail and list
        // screens and carries knowId as it was before case 1928 replaces it.
        BackEvent backEvent = new BackEvent();
        backEvent.addTargetClasses(KnowDetailActivity.class, KnowsActivity.class);
        backEvent.knowId = knowId;
        switch (action) {
            case 1928:
                // The extra here is the created SnsKnowledge, and its id is kept so the 查看 button
                // can open that item.
                knowId = ((SnsKnowledge) extra).id;
                dialogDismiss();
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(KnowUpdateActivity.this);
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setTexts("发布成功", "您可以查看音频或者继续上传", "继续上传", "查看");
                    dialogFunctionSelect.setListener(new DialogCallback());
                    dialogFunctionSelect.setColors(-13421773, -13421773);
                    // Not cancelable, so the user has to pick continue-uploading or view.
                    dialogFunctionSelect.setCancelable(false);
                    dialogType = 2;
                }
                dialogFunctionSelect.show();
                break;
            case 2939:
                dialogDismiss();
                break;
            case 5806:
                dialogDismiss();
                break;
            case 6805:
                backEvent.type = 2;
                EventBus.getDefault().post(backEvent);
                dialogDismiss();
                finish();
                break;
            case 9028:
                // Finishes first, then posts a type 1 event with the tag label, title and content
                // now on screen; msg is replaced by 操作成功 before it reaches super.OnBack.
                finish();
                msg = "操作成功";
                backEvent.type = 1;
                backEvent.moduleName = selectTagTv.getText().toString();
                backEvent.title = editTitleLayout.getText().toString();
                backEvent.content = editContentLayout.getText().toString();
                EventBus.getDefault().post(backEvent);
                break;
        }
        super.OnBack(action, extra, msg, tag);
    }

    @Override
    public void onDialogLeftOption(String... option) {
        // For dialogType 1 the left button confirms the delete of knowId. For type 2 it means
        // continue uploading: it opens LodingVoiceActivity with "2", tells the list screen through
        // a type 3 event, and closes.
        if (deleteManager != null && dialogType == 1) {
            deleteManager.setId(knowId);
            deleteManager.request();
            dialogShow();
        }
        if (dialogType == 2) {
            ActivityNavigator.startActivity(LodingVoiceActivity.class, "2");
            BackEvent backEvent = new BackEvent();
            backEvent.addTargetClasses(KnowsActivity.class);
            backEvent.type = 3;
            EventBus.getDefault().post(backEvent);
            finish();
        }
        super.onDialogLeftOption(option);
    }

    @Override
    public void onDialogRightOption(String... option) {
        // Acts only for the publish-success dialog: it opens the new item's detail, closes this
        // screen and posts a type 3 event to the upload and list screens.
        if (dialogType == 2) {
            ActivityNavigator.startActivity(KnowDetailActivity.class, knowId);
            finish();
            BackEvent backEvent = new BackEvent();
            backEvent.addTargetClasses(LodingVoiceActivity.class, KnowsActivity.class);
            backEvent.type = 3;
            EventBus.getDefault().post(backEvent);
        }
        super.onDialogRightOption(option);
    }

    BackEvent docKnowEvent;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(final BackEvent docKnowEvent) {
        // BackEvents aimed at other screens are ignored; the ones accepted here show the picked
        // tag's name and store its id for the next add or edit request.
        if (!docKnowEvent.acceptsObject(this)) return;
        this.docKnowEvent = docKnowEvent;
        selectTagTv.setText(docKnowEvent.moduleName);
        knowModuleId = docKnowEvent.moduleId;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus keeps no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
