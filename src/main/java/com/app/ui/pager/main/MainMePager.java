/*
 * Shows the logged-in doctor's profile and the app version, and routes menu taps to other screens,
 * an update check or logout. The needRefresh flag gates redraws: it starts true, refreshUserInfo
 * clears it on each redraw, and only the taps that open account details or the card screen set it
 * again, so onData redraws just after those visits. Logout goes through a confirmation dialog
 * built once; its right button calls MainActivity.exitLogin.
 */
package com.app.ui.pager.main;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.res.me.account.Doc;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.account.AccountActivity;
import com.app.ui.activity.account.AccountDetailsActivity;
import com.app.ui.activity.account.PwdVerificationActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.activity.me.card.DocCardActivity1;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.ui.pager.BasePager2;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.AppUpdater;
import com.app.utiles.other.DefaultAvatars;
import com.gj.eye.doctor.R;

public class MainMePager extends BasePager2 {

    @BindView(R.id.sys_version_tv)
    TextView sysVersionTv;
    @BindView(R.id.doc_head_pic_iv)
    ImageView docHeadPicIv;
    @BindView(R.id.doc_title_tv)
    TextView docTitleTv;
    @BindView(R.id.doc_nickname_tv)
    TextView docNicknameTv;
    @BindView(R.id.doc_hospital_tv)
    TextView docHospitalTv;
    @BindView(R.id.doc_dept_tv)
    TextView docDeptTv;
    /**
     * Public, so it can also be set from outside the pager; refreshUserInfo clears it after
     * drawing.
     */
    public boolean needRefresh = true;

    public MainMePager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected View onViewCreated() {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.pager_main_me, null);
        // Bound before refreshUserInfo, which writes into the bound views.
        ButterKnife.bind(this, view);
        refreshUserInfo();
        return view;
    }

    @Override
    public void onData(String... strings) {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        Doc user = baseApplication.getDocUser();
        // First creation draws because the flag starts true; a later onData with no flagged tap in
        // between returns here and leaves the views unchanged.
        if (!needRefresh) {
            return;
        }
        needRefresh = false;
        sysVersionTv.setText("v " + AppInfo.getInstance().getVersionName());
        docTitleTv.setText(user.docTitle);
        docNicknameTv.setText(user.docName);
        docHospitalTv.setText(user.hosName);
        docDeptTv.setText(user.deptName);
        ImageLoader.loadAvatar(baseActivity, user.docAvatar, DefaultAvatars.getDoctorAvatarRes(user.docGender), docHeadPicIv);
    }

    @OnClick({2131558615, 2131559142, 2131558611, 2131559081, 2131559143, 2131559144, 2131559145, 2131559147,
            2131559148})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doc_article_tv: // 文章
                ActivityNavigator.startActivity(ArticlePagerActivity.class, "0");
                break;
            case R.id.doc_rl: // 个人中心
                // Set before leaving so the next onData redraws the profile.
                needRefresh = true;
                ActivityNavigator.startActivity(AccountDetailsActivity.class);
                break;
            case R.id.doc_evaluate_tv:// 患者评价
                ActivityNavigator.startActivity(DocEvaluatesActivity.class);
                break;
            case R.id.doc_card_tv:
                needRefresh = true;
                ActivityNavigator.startActivity(DocCardActivity1.class);
                break;
            case R.id.doc_money_tv:
                ActivityNavigator.startActivity(PwdVerificationActivity.class);
                break;
            case R.id.doc_account_tv:// 账户
                ActivityNavigator.startActivity(AccountActivity.class);
                break;
            case R.id.sys_version_rl:// 版本更新
                AppUpdater.checkUpdate(baseActivity,2);
                break;
            case R.id.me_login_out:// 退出
                // Built and styled only on the first logout tap; later taps just show the same
                // dialog again.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(baseActivity);
                    dialogFunctionSelect.setListener(new ConfirmListener());
                    dialogFunctionSelect.setTexts("提示", "确定退出登录？", "取消", "退出");
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setCountColor(0xFF666666);
                    dialogFunctionSelect.setColors(0xFF999999, 0xFFFF4859);
                }
                dialogFunctionSelect.show();
                break;
        }
    }

    @Override
    public void onDialogRightOption(String... strings) {
        // The logout confirmation is the only dialog this pager opens, so the right button always
        // means exit login.
        super.onDialogRightOption(strings);
        ((MainActivity) baseActivity).exitLogin();
    }

}
