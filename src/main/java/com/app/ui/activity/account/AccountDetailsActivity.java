/*
 * Profile screen that shows the signed-in doctor's cached details and lets the doctor replace the
 * avatar. A tap on the avatar row opens the photo options. The chosen image is previewed at once
 * and uploaded, and the upload result triggers a second request that saves the returned URL on the
 * doctor record. OnBack drives both steps by result id, and the cached user gets the new avatar
 * only in its id 300 branch.
 */
package com.app.ui.activity.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.details.DocUpdateRequest;
import com.app.net.launch.UploadingManager;
import com.app.net.res.me.account.Doc;
import com.app.net.res.other.loading.AttaRes;
import com.app.picker.bean.PhotoItem;
import com.app.ui.activity.base.PhotoOptionActivity;
import com.app.ui.view.images.ImageLoadingView;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import java.io.File;
import java.util.List;

public class AccountDetailsActivity extends PhotoOptionActivity {
    @BindView(R.id.doc_head_iv)
    ImageLoadingView docHeadIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_hos_tv)
    TextView docHosTv;
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;
    @BindView(R.id.doc_tag_tv)
    TextView docTagTv;
    @BindView(R.id.doc_phone_tv)
    TextView docPhoneTv;
    @BindView(R.id.doc_number_tv)
    TextView docNumberTv;
    @BindView(R.id.doc_sex_tv)
    TextView docSexTv;

    /**
     * Both request objects are created on first use and then reused for later avatar changes.
     */
    private UploadingManager uploadingManager;//上传
    private DocUpdateRequest patUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        setBarColorLogin();
        setBarBack();
        setBarTvText(1, "个人资料");

        ButterKnife.bind(this);

        initSeteleView(docHeadIv);

        docHeadIv.setLoadingBackgroundId(R.drawable.image_uploading_bg);
        setDoc();
    }

    private void setDoc() {
        // The fields are filled from the doctor stored in the application object, not from the
        // network, so they show whatever was last saved there.
        Doc user = baseApplication.getDocUser();
        docNameTv.setText(user.docName);
        docHosTv.setText(user.hosName);
        docDeptTv.setText(user.deptName);
        docTagTv.setText(user.docTitle);
        docPhoneTv.setText(user.getPhone());
        docNumberTv.setText(user.getNumberId());
        docSexTv.setText(DefaultAvatars.getGenderText(user.docGender));

        //头像
        ImageLoader.loadImage(this, user.docAvatar, DefaultAvatars.getDoctorAvatarRes(user.docGender), docHeadIv.getImageView());
    }

    @OnClick(R.id.doc_head_rl)
    public void onClick() {
        showPhoto();
    }


    @Override
    public void onTakePhoto() {
        imageSelectManager.takePhoto();
    }

    @Override
    public void onChoosePhoto() {
        imageSelectManager.selectImages(1, null);
    }

    @Override
    protected void getImage(List<PhotoItem> imagePath) {
        // Only the first item is used, since selectImages is asked for a single image; an empty
        // list would throw here.
        File file = new File(imagePath.get(0).path);
        uploadingImage(file);
    }

    private void uploadingImage(File file) {//上传头像
        if (file == null || !file.exists()) {
            return;
        }

        // The local file is shown straight away, before the upload finishes, and the spinner
        // started below keeps running until OnBack sees an id other than 800.
        ImageLoader.loadImage(this, file.getAbsolutePath(), docHeadIv.getImageView());

        if (uploadingManager == null) {
            uploadingManager = new UploadingManager(this);
            // reset() runs only when the manager is first built, so later uploads just swap the
            // file.
            uploadingManager.reset();
        }
        uploadingManager.setFile(file);
        docHeadIv.startLoading();
        uploadingManager.request();
    }


    @Override
    public void OnBack(int id, Object object, String errMsg, String arg0) {
        String string = "";
        switch (id) {
            case 300:
                // In the id 300 branch, arg0 is taken as the new avatar value, written into the
                // cached doctor and saved back through setUser.
                Doc user = baseApplication.getDocUser();
                user.docAvatar = arg0;
                baseApplication.setUser(user);

                string = "修改头像成功";
                docHeadIv.stopLoading();
                break;
            case 800://上传头像--成功
                // Id 800 carries the upload response. Its URL is sent on in a DocUpdateRequest,
                // and the spinner is left running, so no message is shown yet.
                AttaRes attaRes = (AttaRes) object;
                if (patUpdateManager == null)
                    patUpdateManager = new DocUpdateRequest(this);
                patUpdateManager.setDocAvatar(attaRes.getUrl());
                patUpdateManager.request();

                Logger.log("上传头像", "" + object);
                break;
            default:
                docHeadIv.stopLoading();
                string = "修改头像失败";
                break;
        }
        // The message chosen above replaces errMsg for the base handler; it stays empty for id
        // 800.
        super.OnBack(id, object, string, arg0);
    }

}
