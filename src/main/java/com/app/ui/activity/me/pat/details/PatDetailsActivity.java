/*
 * Shows one patient's details for a follow relationship and lets the doctor edit the remark name,
 * switch VIP status, call, view records or open a chat. onCreate reads the type and follow id from
 * extras and starts the details request. OnBack receives the details under code 300 and fills the
 * views through setPat, which also records isVip. Flipping the switch sends an update whose result
 * comes back under code 500 or 501 and is posted over EventBus. Remark edits made in
 * PatUpdateNicknameActivity return through the onBack subscriber, and a changed VIP flag is
 * written to the local stores only when the screen is left with back.
 */
package com.app.ui.activity.me.pat.details;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.db.MessageDao;
import com.app.db.PatTableDb;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.manager.pat.details.PatDetailsManager;
import com.app.net.manager.pat.details.PatUpdateManager;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.me.pat.record.RecordsActivity;
import com.app.ui.event.ChatRouteEvent;
import com.app.ui.view.CheckSwitchView;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatDetailsActivity extends NormalActionBar {
    @BindView(R.id.pat_iv)
    ImageView       patIv;
    @BindView(R.id.pat_name_tv)
    TextView        patNameTv;
    @BindView(R.id.pat_msg_tv)
    TextView        patMsgTv;
    @BindView(R.id.pat_phone_tv)
    TextView        patPhoneTv;
    @BindView(R.id.check_switch_view)
    CheckSwitchView checkSwitchView;
    @BindView(R.id.pat_remark_tv)
    TextView        patRemarkTv;

    private PatUpdateManager patUpdateManager;

    private PatDetailsManager manager;
    /**
     * Holds the "arg0" extra; only the value "1" is checked, in the message button branch.
     */
    private String            type;
    /**
     * Follow relation id from "arg1"; it keys the details request, the VIP update and the chat and
     * remark screens.
     */
    private String            followDocpatId;
    private PatDetails        patDetails;
    /**
     * Last confirmed VIP state, set from the loaded details and from each successful update; the
     * switch listener and the back handler both compare against it.
     */
    private boolean           isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pat_details, true);
        ButterKnife.bind(this);

        setBarColor();
        setBarBack();
        setBarTvText(1, "患者详情");

        type = getStringExtra("arg0");
        followDocpatId = getStringExtra("arg1");

        checkSwitchView.setOnCheckedChangeListener(new PatDetailsCheckListener());
        patUpdateManager = new PatUpdateManager(this);
        manager = new PatDetailsManager(this);
        manager.setFollowDocpatId(followDocpatId);
        doRequest();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Before the details arrive there is nothing to store, so the screen just closes.
        if (patDetails == null) {
            finish();
        } else {
            String patId = patDetails.getUserPat().id;
            // Stores are written only when the confirmed state differs from the loaded one: loaded
            // false, switched and confirmed true, then left gives a write of true; switched back
            // to false before leaving gives no write.
            if (isVipChange()) {
                MessageDao.updateVipStatus(patId, isVip);
                PatTableDb.updateVipStatus(patId, isVip);
            }
            super.onBackPressed();
        }
    }

    /**
     * Compares the text forms of the confirmed flag and the follow record's VIP status, so it is
     * true only when they differ.
     */
    private boolean isVipChange() {
        return !String.valueOf(isVip).equals(String.valueOf(patDetails.getFollowDocpat().getVipStatus()));
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    private void setPat(PatDetails patDetails) {
        this.patDetails = patDetails;
        Pat pat = patDetails.getUserPat();

        // The gender-based default avatar is shown as placeholder while the image loads.
        ImageLoader.loadWithPlaceholder(this, pat.patAvatar, DefaultAvatars.getPatientAvatarRes(pat.patGender), patIv);

        patNameTv.setText(pat.patName);
        patMsgTv.setText(DefaultAvatars.getGenderText(pat.patGender) + "   " + patDetails.getAge() + "岁");
        patPhoneTv.setText(patDetails.getPhone());
        // isVip is assigned before the switch is set, so the check listener sees a matching state
        // and sends no update request.
        isVip = patDetails.isVip();
        checkSwitchView.setChecked(isVip);

        patRemarkTv.setText(patDetails.getFollowDocpat().getPatDisplayname());
    }

    @OnClick({R.id.pat_remark_ll, R.id.phone_ll, R.id.pat_record_tv, R.id.msg_send_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pat_remark_ll:
                // Passes follow id, patient id and current remark text, which the nickname screen
                // reads as arg0, arg1 and arg2.
                ActivityNavigator.startActivity(PatUpdateNicknameActivity.class, followDocpatId, patDetails.getUserPat().id, patRemarkTv.getText().toString());
                break;
            case R.id.phone_ll:
                ActivityNavigator.callPhone(patPhoneTv.getText().toString());
                break;
            case R.id.pat_record_tv:
                // The Pat object from the loaded details is changed in place with the shown remark
                // and age before it is handed to the records screen.
                Pat pat = patDetails.getUserPat();
                pat.patNickname = patRemarkTv.getText().toString();
                pat.patAge = String.valueOf(patDetails.getAge());
                ActivityNavigator.startActivity(RecordsActivity.class, pat);
                break;
            case R.id.msg_send_tv:
                // For type "1" the screen only closes; for any other type a chat is opened first
                // and this screen closes after.
                if (!"1".equals(type)) {
                    ActivityNavigator.startActivity(ChatActivity.class, followDocpatId);
                }
                finish();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void OnBack(int requestCode, Object returnObj, String url, String rawData) {
        switch (requestCode) {
            case 300:
                // setPat must run before any handler that reads patDetails.
                setPat((PatDetails) returnObj);
                loadingSucceed();
                break;
            case 500:
                PatUpdateRes patUpdateRes = (PatUpdateRes) returnObj;
                // The status returned by the server, not the requested one, becomes the confirmed
                // state and the switch is reset to it.
                isVip = patUpdateRes.getVipStatus();
                checkSwitchView.setChecked(isVip);

                // Screens listening on the bus learn the new status; only ChatActivity is named as
                // target.
                ChatRouteEvent event = new ChatRouteEvent();
                // vip status update
                event.type = 2;
                event.patId = patDetails.getUserPat().id;
                event.vip = isVip;
                event.addTargetClasses(ChatActivity.class);
                EventBus.getDefault().post(event);

                dialogDismiss();
                break;
            case 501:
                // Puts the switch back to the last confirmed state; since it then matches isVip,
                // the listener returns without a new request.
                checkSwitchView.setChecked(isVip);
                dialogDismiss();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(requestCode, returnObj, url, rawData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ChatRouteEvent event) {
        // Ignores VIP events (type 2), events not addressed to this screen and those for another
        // patient, so remark-name updates such as the type 1 event from PatUpdateNicknameActivity
        // reach the remark text.
        if (event.type != 2 && event.acceptsObject(this) && event.patId.equals(patDetails.getUserPat().id)) {
            patRemarkTv.setText(event.patName);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so the bus holds no reference to a finished
        // screen.
        EventBus.getDefault().unregister(this);
        MessageDao.close();
        super.onDestroy();
    }

    class PatDetailsCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Returns whenever the switch already shows isVip, which holds each time code sets it
            // to the confirmed state; only a user flip to the other state starts a request.
            if ((isChecked && isVip) || (!isChecked && !isVip)) {
                return;
            }
            // The current remark text is sent along with the new status.
            patUpdateManager.updateVip(followDocpatId, String.valueOf(isChecked), patRemarkTv.getText().toString());
            dialogShow();
            patUpdateManager.request();
        }
    }
}
