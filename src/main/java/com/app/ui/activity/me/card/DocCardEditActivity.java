/*
 * Lets the signed-in doctor edit their card: the avatar plus the skills and résumé texts. onCreate
 * fills both editors and the avatar from the Doc held by baseApplication. Picking a photo runs
 * getImage, then uploadingImage, which previews the local file and starts an upload whose result
 * comes back through OnBack. headUrl is the shared state: it starts as the stored avatar URL, is
 * replaced when an upload returns code 800, and is sent with the two texts by option(). A code 300
 * reply copies the saved values back into the application's user.
 */
package com.app.ui.activity.me.card;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.details.DocUpdateRequest;
import com.app.net.launch.UploadingManager;
import com.app.net.res.me.account.Doc;
import com.app.net.res.other.loading.AttaRes;
import com.app.picker.bean.PhotoItem;
import com.app.ui.activity.base.PhotoOptionActivity;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.activity.me.DocSettingActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.activity.notice.DocNoticeActivity;
import com.app.ui.view.MaxEditextLayout;
import com.app.ui.view.images.ImageLoadingView;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.Logger;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.List;

/**
 * 医生名片编辑
 */
public class DocCardEditActivity extends PhotoOptionActivity {
    @BindView(R.id.doc_head_iv)
    ImageLoadingView docHeadIv;
    @BindView(R.id.doc_skilled_layout)
    MaxEditextLayout docSkilledLayout;
    @BindView(R.id.doc_introduce_layout)
    MaxEditextLayout docIntroduceLayout;

    /**
     * Read once in onCreate; only its docSkill, docResume, docAvatar and docGender fields are
     * used, to prefill the screen.
     */
    private Doc doc;
    /**
     * Created on the first save and reused for every later save from this screen.
     */
    private DocUpdateRequest patUpdateManager;
    /**
     * Avatar URL sent on save. It changes only when an upload returns code 800, so after a failed
     * upload (801) the previous URL is still the one saved.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_card_edit);
        setBarTvText(1, "编辑名片");
        setBarTvText(2, "保存");
        setBarBack();
        setBarColor();
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because docHeadIv is null until the binding runs.
        initSeteleView(docHeadIv);


        // getDocUser must return a non-null Doc here, since its fields are read without checks.
        doc = baseApplication.getDocUser();
        // Both editors get the same setup, limited to 500 characters and shown seven lines tall;
        // refresh is called after setText on each.
        docSkilledLayout.setMaxLength(500);
        docSkilledLayout.setLines(7, 7);
        docSkilledLayout.setHintText("请输入内容...");
        docSkilledLayout.setEditTextSize(15);
        docSkilledLayout.setText(doc.docSkill);
        docSkilledLayout.refresh();
        docIntroduceLayout.setMaxLength(500);
        docIntroduceLayout.setLines(7, 7);
        docIntroduceLayout.setHintText("请输入内容...");
        docIntroduceLayout.setEditTextSize(15);
        docIntroduceLayout.setText(doc.docResume);
        docIntroduceLayout.refresh();

        docHeadIv.setLoadingBackgroundId(R.drawable.image_uploading_bg);
        headUrl = doc.docAvatar;
        // If headUrl is empty or fails to load, the placeholder is the default avatar for the
        // doctor's gender.
        ImageLoader.loadWithPlaceholder(this, headUrl, DefaultAvatars.getDoctorAvatarRes(doc.docGender), docHeadIv.getImageView());
    }

    @Override
    protected void option() {
        // While the avatar upload is still running, headUrl still holds the old URL, so saving
        // would send it. Saving is refused until OnBack stops the loading state.
        if (docHeadIv.isLoading()) {
            ToastUtil.show("请稍等,头像正在上传...");
            return;
        }
        String skill = docSkilledLayout.getText();
        String introduce = docIntroduceLayout.getText();

        if (patUpdateManager == null)
            patUpdateManager = new DocUpdateRequest(this);
        patUpdateManager.setDocDetails(headUrl, skill, introduce);
        // The progress dialog is closed in OnBack, which calls dialogDismiss for every result
        // code.
        dialogShow();
        patUpdateManager.send();
    }

    @Override
    @OnClick({R.id.doc_head_rl, R.id.doc_setting_tv, R.id.doc_consult_tv, R.id.doc_article_tv, R.id.doc_notice_tv})
    public void onClick(View v) {
        // Each card shortcut opens its screen through ActivityNavigator, and some pass a fixed
        // string argument. Any other id goes to the base class.
        switch (v.getId()) {
            case R.id.doc_head_rl:
                showPhoto();
                break;
            case R.id.doc_setting_tv:
                ActivityNavigator.startActivity(DocSettingActivity.class);
                break;
            case R.id.doc_consult_tv:
                ActivityNavigator.startActivity(ConsultPagerActivtity.class, "3");
                break;
            case R.id.doc_article_tv:
                ActivityNavigator.startActivity(ArticlePagerActivity.class, "0");
                break;
            case R.id.doc_notice_tv:
                ActivityNavigator.startActivity(DocNoticeActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onTakePhoto() {
        imageSelectManager.takePhoto();
    }

    @Override
    public void onChoosePhoto() {
        // Limits the picker to one image, which is why getImage reads only index 0.
        imageSelectManager.selectImages(1, null);
    }

    @Override
    protected void getImage(List<PhotoItem> files) {
        // Only the first picked item is used; an empty list would throw here.
        File temp = new File(files.get(0).path);
        uploadingImage(temp);
    }

    /**
     * Created on the first upload and reused; reset() runs only at creation, and each later upload
     * just sets a new file.
     */
    private UploadingManager uploadingManager;

    private void uploadingImage(File temp) {
        // A null or missing file is ignored. It shows no preview, no loading state and starts no
        // upload.
        if (temp != null && temp.exists()) {
            ImageLoader.loadCircle(this, temp.getAbsolutePath(), docHeadIv.getImageView());
            if (uploadingManager == null) {
                uploadingManager = new UploadingManager(this);
                uploadingManager.reset();
            }
            uploadingManager.setFile(temp);
            // Loading starts before the request, so option() sees isLoading() as true until OnBack
            // stops it with code 800 or 801.
            docHeadIv.startLoading();
            uploadingManager.request();
        }
    }

    @Override
    public void OnBack(int what, Object object, String msg, String url) {
        // Codes 800 and 801 are the avatar upload's success and failure; 300 is the profile save's
        // success. Every other code is reported as a failed save.
        switch (what) {
            case 800:
                headUrl = ((AttaRes) object).getUrl();
                Logger.log("上传头像", object + "");
                docHeadIv.stopLoading();
                // On upload success the message is set empty. On 801 and on the default case it is
                // replaced by a failure text before it reaches super.OnBack.
                msg = "";
                break;
            case 801:
                msg = "修改头像失败";
                docHeadIv.stopLoading();
                break;
            case 300:
                // Writes the avatar URL and the editors' current texts into the application's Doc
                // and stores it again with setUser.
                Doc user = baseApplication.getDocUser();
                user.docAvatar = headUrl;
                String skill = docSkilledLayout.getText();
                String introduce = docIntroduceLayout.getText();
                user.docSkill = skill;
                user.docResume = introduce;
                baseApplication.setUser(user);
                msg = "保存成功";
                break;
            default:
                msg = "保存失败";
                break;
        }
        // Runs for upload results too, although only option() calls dialogShow.
        dialogDismiss();
        super.OnBack(what, object, msg, url);
    }
}
