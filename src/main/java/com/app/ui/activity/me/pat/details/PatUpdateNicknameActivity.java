/*
 * Lets the doctor edit a patient's remark name. onCreate fills the edit box with the current name
 * from the extras, and option sends the update only when the text differs from it. A 500 result
 * writes the returned name to both local stores, posts a type 1 event for the chat and details
 * screens, and closes. A 501 result just dismisses the progress dialog so the user can try again.
 */
package com.app.ui.activity.me.pat.details;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.MessageDao;
import com.app.db.PatTableDb;
import com.app.utiles.other.ToastUtil;
import com.app.net.manager.pat.details.PatUpdateManager;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.event.ChatRouteEvent;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class PatUpdateNicknameActivity extends NormalActionBar {
    @BindView(R.id.pat_nickname_et)
    EditText patNicknameEt;

    private PatUpdateManager patUpdateManager;
    private String           followDocpatId;
    private String           patId;
    /**
     * The remark name passed in; option compares the edited text against it.
     */
    private String           nickname;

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
        // The manager is created on the first save rather than in onCreate.
        if (patUpdateManager == null) patUpdateManager = new PatUpdateManager(this);
        String nickname = patNicknameEt.getText().toString();
        // Exact string comparison, so submitting the original text unchanged only shows a toast
        // and sends nothing.
        if (nickname.equals(this.nickname)) {
            ToastUtil.show("请修改备注名");
        } else {
            patUpdateManager.updateRemark(followDocpatId, nickname);
            dialogShow();
            patUpdateManager.request();
        }
    }

    @Override
    public void OnBack(int requestCode, Object returnObj, String url, String rawData) {
        switch (requestCode) {
            case 500:
                PatUpdateRes patUpdateRes = (PatUpdateRes) returnObj;
                // The name returned by the server, not the typed text, is stored and broadcast.
                MessageDao.updateDisplayname(patId, patUpdateRes.patDisplayname);
                PatTableDb.updateDisplayname(patId, patUpdateRes.patDisplayname);

                ChatRouteEvent event = new ChatRouteEvent();
                // remark name update
                event.type = 1;
                event.patId = patId;
                event.patName = patUpdateRes.patDisplayname;
                // PatDetailsActivity's subscriber reads patId and patName from this event to
                // update its remark text.
                event.addTargetClasses(ChatActivity.class, PatDetailsActivity.class);
                EventBus.getDefault().post(event);

                dialogDismiss();
                finish();
                break;
            case 501:
                dialogDismiss();
                break;
        }
        super.OnBack(requestCode, returnObj, url, rawData);
    }
}
