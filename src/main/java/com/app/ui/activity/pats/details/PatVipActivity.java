/*
 * Screen with one switch that sets a patient's VIP status. The switch starts from the FollowDocpat
 * passed as the "bean" extra. Moving it to a state different from isVip sends an update through
 * PatUpdateTask with a progress dialog, and OnBack decides the outcome. isVip holds the last
 * confirmed status: on code 500 it takes the server's value, which is copied to the local stores
 * and to an open chat; on 501 the switch is moved back to it.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.ChatLastStore;
import com.app.database.PatDBManager;
import com.app.net.api.pat.PatUpdateTask;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.data.ChatEvent;
import com.app.ui.view.CheckSwitchView;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class PatVipActivity extends NormalActionBar {
    @BindView(R.id.check_switch_view)
    CheckSwitchView checkSwitchView;

    private PatUpdateTask patUpdateManager;

    private FollowDocpat follow;
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_vip);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();

        follow = (FollowDocpat) getObjectExtra("bean");
        String patName = follow.getPatDisplayname();

        // When the follow record has no display name, the title falls back to the arg0 extra.
        setBarTvText(1, TextUtils.isEmpty(patName) ?
                getStringExtra("arg0") : patName);


        isVip = follow.getVipStatus();
        checkSwitchView.setChecked(isVip);
        checkSwitchView.setOnCheckedChangeListener(new VipSwitchListener());

        patUpdateManager = new PatUpdateTask(this);
        doRequest();
    }



    @Override
    public void OnBack(int what, Object object, String flag, String msg) {
        switch (what) {
            case 500:
                PatUpdateRes res = (PatUpdateRes) object;
                isVip = res.getVipStatus();
                checkSwitchView.setChecked(isVip);

                ChatLastStore.setVipStatus(follow.patId, isVip);
                PatDBManager.setVip(follow.patId, isVip);
                // The open chat with this patient shows or hides its VIP hint.
                ChatEvent event = new ChatEvent();
                event.type = 2;
                event.checked = isVip;
                event.targetClass = ChatActivity.class;
                EventBus.getDefault().post(event);
                break;
            case 501:
                // After reverting the switch, control runs on into default, so a 501 also calls
                // loadingFailed like any other unhandled code.
                checkSwitchView.setChecked(isVip);
            default:
                loadingFailed();
                break;
        }
        dialogDismiss();
        super.OnBack(what, object, flag, msg);
    }

    class VipSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Because the switch is compared with isVip, setting it to isVip, as OnBack does,
            // sends no second request.
            if (isChecked && isVip) return;
            if (!isChecked && !isVip) return;

            patUpdateManager.updateFullInfo(
                    follow.id, String.valueOf(isChecked),
                    follow.getPatDisplayname());
            dialogShow();
            patUpdateManager.request();
        }
    }
}
