/*
 * Switches a patient's VIP status for a follow record passed in the "bean" extra. The title is the
 * record's display name, or the "arg0" extra when that name is empty. Flipping the switch sends an
 * update request; a 500 result makes the returned status the confirmed one and posts it to the
 * chat screen, and a 501 result resets the switch. On back, a confirmed state that differs from
 * the record's status is written to both local stores.
 */
package com.app.ui.activity.me.pat.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.MessageDao;
import com.app.db.PatTableDb;
import com.app.net.manager.pat.details.PatUpdateManager;
import com.app.net.res.doc.FollowDocpat;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.event.ChatRouteEvent;
import com.app.ui.view.CheckSwitchView;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class PatVipActivity extends NormalActionBar {
    @BindView(R.id.check_switch_view)
    CheckSwitchView checkSwitchView;
    
    private PatUpdateManager patUpdateManager;
    private FollowDocpat     follow;
    /**
     * Last confirmed VIP state, started from the record and replaced by each successful update.
     */
    private boolean          isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_vip);
        ButterKnife.bind(this);

        setBarColor();
        setBarBack();

        follow = (FollowDocpat) getObjectExtra("bean");
        String patNickname = follow.getPatDisplayname();
        setBarTvText(1, TextUtils.isEmpty(patNickname) ? getStringExtra("arg0") : patNickname);
        isVip = follow.getVipStatus();
        checkSwitchView.setChecked(isVip);
        // The listener is attached after the initial setChecked, so loading the state sends no
        // update.
        checkSwitchView.setOnCheckedChangeListener(new PatVipCheckListener());
        patUpdateManager = new PatUpdateManager(this);
        doRequest();
    }

    @Override
    public void onBackPressed() {
        String patId = follow.patId;
        // Compares with the record passed in: true on entry and false on leaving writes false to
        // both stores; equal values write nothing.
        if (isVipChange()) {
            MessageDao.updateVipStatus(patId, isVip);
            PatTableDb.updateVipStatus(patId, isVip);
        }
        super.onBackPressed();
    }

    private boolean isVipChange() {
        return !String.valueOf(isVip).equals(String.valueOf(follow.getVipStatus()));
    }

    @Override
    public void OnBack(int requestCode, Object returnObj, String url, String rawData) {
        switch (requestCode) {
            case 500:
                PatUpdateRes patUpdateRes = (PatUpdateRes) returnObj;
                isVip = patUpdateRes.getVipStatus();
                checkSwitchView.setChecked(isVip);

                ChatRouteEvent event = new ChatRouteEvent();
                // vip status update
                event.type = 2;
                event.patId = follow.patId;
                event.vip = isVip;
                event.addTargetClasses(ChatActivity.class);
                EventBus.getDefault().post(event);

                dialogDismiss();
                break;
            case 501:
                // Reverts the switch; it then equals isVip, so the listener sends nothing.
                checkSwitchView.setChecked(isVip);
                dialogDismiss();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(requestCode, returnObj, url, rawData);
    }

    class PatVipCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns when the switch matches the confirmed state, so only a user flip to the
            // other state sends a request with the record's id and display name.
            if ((isChecked && isVip) || (!isChecked && !isVip)) {
                return;
            }
            patUpdateManager.updateVip(follow.id, String.valueOf(isChecked), follow.getPatDisplayname());
            dialogShow();
            patUpdateManager.request();
        }
    }
}
