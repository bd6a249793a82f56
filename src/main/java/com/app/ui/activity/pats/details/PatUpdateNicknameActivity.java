/*
 * Screen for editing a patient's remark name. onCreate reads the follow record id, patient id and
 * current name from the arg0, arg1 and arg2 extras and puts the name in the edit field. The done
 * action sends the new name through a lazily created PatUpdateTask while a progress dialog shows,
 * and OnBack closes the dialog for every response. On code 500 it writes the server's returned
 * name into the chat list store and the patient database by patient id, then closes the screen.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.ChatLastStore;
import com.app.database.PatDBManager;
import com.app.net.api.pat.PatUpdateTask;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

/**
 * 描述：修改患者备注名
 */
public class PatUpdateNicknameActivity extends NormalActionBar {


    @BindView(R.id.pat_nickname_et)
    EditText patNicknameEt;

    private String followDocpatId;
    private String patId;
    private String nickname;

    private PatUpdateTask patUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_update_nickname);
        ButterKnife.bind(this);


        setBarColor();
        setBarBack();
        setBarTvText(1, "修改备注名");
        setBarTvText(2, "完成");

        followDocpatId = getStringExtra("arg0");
        patId = getStringExtra("arg1");
        nickname = getStringExtra("arg2");

        patNicknameEt.setText(nickname);
    }

    @Override
    protected void option() {
        if (patUpdateManager == null)
            patUpdateManager = new PatUpdateTask(this);
        String newNickname = patNicknameEt.getText().toString();
        // An unchanged name only shows a toast and sends nothing. An empty field still differs
        // from a non-empty original name, so it is sent.
        if (newNickname.equals(nickname)) {
            ToastUtil.showToast("请修改备注名");
            return;
        }
        patUpdateManager.updateBasicInfo(followDocpatId, newNickname);
        dialogShow();
        patUpdateManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String flag, String msg) {
        switch (what) {
            case 500:
                PatUpdateRes pat = (PatUpdateRes) object;

                ChatLastStore.updatePatNickname(patId, pat.patDisplayname);
                PatDBManager.updateNickname(patId, pat.patDisplayname);

                finish();
                break;
        }
        dialogDismiss();
        super.OnBack(what, object, flag, msg);
    }
}
