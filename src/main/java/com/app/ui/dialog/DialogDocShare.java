/*
 * Shows a doctor's card with avatar, name, title, department, hospital and QR code, and lets the
 * user share it or save the card as an image. The caller sets the DocRes with setDoc before the
 * first show; onCreate binds the views through ButterKnife and fills them from that object once.
 * Clicks arrive through onViewClicked, which reads the same doc field: the two share buttons
 * dismiss and hand ShareUtils a link made of ApiConfig.docShareUrl plus the doc id, while the save
 * button renders docCardLl to a file and reports the result in a toast.
 */
package com.app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.base.ApiConfig;
import com.app.net.res.doc.DocRes;
import com.app.ui.activity.base.BaseActivity;
import com.app.utiles.image.BitmapUtils;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.ShareUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

public class DialogDocShare extends Dialog {

    /**
     * Passed to ShareUtils as the activity that performs the share.
     */
    private BaseActivity activity;
    private DocRes doc;

    /**
     * Root of the card; its drawn content is what the save button writes to an image file.
     */
    @BindView(R.id.doc_card_ll)
    LinearLayout docCardLl;
    @BindView(R.id.doc_iv)
    ImageView docIv;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_hos_tv)
    TextView docHosTv;
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;
    @BindView(R.id.doc_qrcode_iv)
    ImageView docQrcodeIv;

    public DialogDocShare(BaseActivity activity) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
    }

    /**
     * Runs once, during the first show(), so the doc must already be set for the card to be
     * filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doc_share);
        ButterKnife.bind(this);
        fillViews();
    }

    /**
     * Calling this after creation does not refill the views, but it does change what the buttons
     * share and save.
     */
    public void setDoc(DocRes doc) {
        this.doc = doc;
    }

    private void fillViews() {
        if (doc == null) return;

        ImageLoader.loadWithPlaceholder(getContext(), doc.docAvatar, R.mipmap.default_head_doc, docIv);
        docNameTv.setText(doc.docName);
        docDeptTv.setText(doc.docTitle + "    " + doc.deptName);
        docHosTv.setText(doc.hosName);
        ImageLoader.loadWithDefault(getContext(), doc.docQrcode, R.mipmap.default_image, docQrcodeIv);
    }

    @OnClick({R.id.share_wx_friend_tv, R.id.share_wx_friend_circle_tv, R.id.share_save_iv_tv})
    public void onViewClicked(View view) {

        // With no doc set, all three buttons do nothing, not even dismiss.
        if (doc == null) return;

        switch (view.getId()) {
            case R.id.share_wx_friend_tv:
                dismiss();
                String url = ApiConfig.docShareUrl + doc.id;
                // Only the integer argument differs from the circle case below: 1 here, 2 there.
                ShareUtils.getInstance().share(activity, url, doc.docAvatar, doc.docName, doc.docSkill, 1, doc.getShareDocIcon());
                break;
            case R.id.share_wx_friend_circle_tv:
                dismiss();
                String url2 = ApiConfig.docShareUrl + doc.id;
                ShareUtils.getInstance().share(activity, url2, doc.docAvatar, doc.docName, doc.docSkill, 2, doc.getShareDocIcon());
                break;
            case R.id.share_save_iv_tv:

                String path = AppInitializer.saveViewImage(docCardLl, doc.docName);

                String message = "名片保存失败";
                // An empty path means saving failed, so the failure message stays and no file scan
                // is requested.
                if (!TextUtils.isEmpty(path)) {
                    message = "名片保存在：" + path;
                    BitmapUtils.scanFiles(getContext(), new String[]{path});
                }
                ToastUtil.show(message);
                dismiss();
                break;
        }
    }
}
