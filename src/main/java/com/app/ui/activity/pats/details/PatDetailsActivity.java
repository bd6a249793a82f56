/*
 * Shows one followed patient's details, loaded by PatDetailsTask for the follow id passed as
 * "arg1". From here the doctor can toggle VIP status, open the group, remark, record and chat
 * screens, or dial the patient. Network results come back through OnBack by code: 300 fills the
 * views through setPat, and 500 or 501 settle the VIP switch after a PatUpdateTask request. A
 * PatChangeEvent with number 1 reloads the details from the local database. patDetails stays null
 * until the 300 result, so the click handlers and the event handler depend on that load having
 * finished first.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.ChatLastStore;
import com.app.database.PatDBManager;
import com.app.net.api.pat.PatDetailsTask;
import com.app.net.api.pat.PatUpdateTask;
import com.app.net.res.pat.Pat;
import com.app.net.res.pat.details.PatDetails;
import com.app.net.res.pat.details.PatUpdateRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.pats.record.RecordsActivity;
import com.app.ui.bean.TablePatDetails;
import com.app.ui.data.PatChangeEvent;
import com.app.ui.view.CheckSwitchView;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.utiles.other.JsonUtil;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatDetailsActivity extends NormalActionBar {

    @BindView(R.id.pat_iv)
    ImageView patIv; 
    @BindView(R.id.pat_name_tv)
    TextView patNameTv;  
    @BindView(R.id.pat_display_name_tv)
    TextView patDisplayNameTv;
    @BindView(R.id.pat_msg_tv)
    TextView patMsgTv; 
    @BindView(R.id.pat_phone_tv)
    TextView patPhoneTv; 
    @BindView(R.id.check_switch_view)
    CheckSwitchView checkSwitchView;
    @BindView(R.id.pat_remark_tv)
    TextView patRemarkTv; 
    @BindView(R.id.set_pat_group_tv)
    TextView setPatGroupTv;
    private PatUpdateTask patUpdateManager;
    private PatDetails patDetails;
    private PatDetailsTask manager; 
    /**
     * type comes from "arg0"; when it is "1", the send-message button only closes this screen.
     * followDocpatId is the follow id that both tasks and several target screens receive.
     */
    private String type,followDocpatId;
    /**
     * Last VIP state confirmed by the server. It is used to ignore switch changes that only echo
     * that state, and to restore the switch when an update fails.
     */
    private boolean isVip; 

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
        // The listener is attached before any data arrives; when setPat later calls
        // setChecked(isVip), the listener's guards ignore that change.
        checkSwitchView.setOnCheckedChangeListener(new VipSwitchListener());
        patUpdateManager = new PatUpdateTask(this);
        manager = new PatDetailsTask(this);
        manager.setFollowDocpatId(followDocpatId);
        doRequest();
        // Registered here and unregistered in onDestroy, so PatChangeEvent reaches only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    private void setPat() {
        Pat pat = patDetails.getUserPat(); 
        // The placeholder avatar is picked by gender and shown while the remote image loads.
        ImageLoader.loadWithPlaceholder(this,pat.patAvatar, DefaultAvatars.getPatientAvatarRes(pat.patGender),patIv);
        patNameTv.setText(patDetails.getFollowDocpat().getPatDisplayname());
        patDisplayNameTv.setText("姓名:" + pat.patName);
        // For example, a gender text, an age of 30 and an area X give "<gender>   30岁   X".
        patMsgTv.setText(DefaultAvatars.getGenderText(pat.patGender) + "   " + patDetails.getAge() + "岁   " +
                patDetails.patArea);
        setPatGroupTv.setText(patDetails.getGroupNameValue());
        patPhoneTv.setText(patDetails.getPhone());
        isVip = patDetails.isVip();
        checkSwitchView.setChecked(isVip);
        // The remark row shows the same display name as the header. Its text is what the remark
        // editor, the record screen and the VIP update receive.
        patRemarkTv.setText(patDetails.getFollowDocpat().getPatDisplayname());
    }

    class VipSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Nothing is sent when the new switch state already equals isVip, for example when
            // setPat or OnBack sets the switch to isVip, so only a change by the user triggers an
            // update.
            if (isChecked && isVip) return;
            if (!isChecked && !isVip) return;
            // Sends the follow id, the new flag as "true" or "false", and the current remark text.
            // isVip is not changed here; it changes only in OnBack once the server answers.
            patUpdateManager.updateFullInfo( followDocpatId, String.valueOf(isChecked),
                    patRemarkTv.getText().toString());
            dialogShow();
            patUpdateManager.request();
        }
    }

    @Override
    @OnClick({R.id.set_pat_group_tv, R.id.pat_remark_ll, R.id.phone_ll, R.id.pat_record_tv, R.id.msg_send_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_pat_group_tv:
                ActivityNavigator.startActivity(PatGroupOptionActivity.class, patDetails.getUserPat().id);
                break;
            case R.id.pat_remark_ll:
                ActivityNavigator.startActivity(PatUpdateNicknameActivity.class, followDocpatId,patDetails.getUserPat().id,patRemarkTv.getText().toString());
                break;
            case R.id.phone_ll:
                ActivityNavigator.callPhone(patPhoneTv.getText().toString());
                break;
            case R.id.pat_record_tv:
                Pat pat = patDetails.getUserPat();
                // Mutates the Pat held by patDetails, filling in the nickname from the remark text
                // and the age as a string, before handing it to the records screen.
                pat.patNickname = patRemarkTv.getText().toString();
                pat.patAge = String.valueOf(patDetails.getAge());
                ActivityNavigator.startActivity(RecordsActivity.class , pat );
                break; 
            case R.id.msg_send_tv: 
                // When type is "1" no chat is opened; in both cases this screen closes.
                if(!"1".equals(type)){
                    ActivityNavigator.startActivity(ChatActivity.class, followDocpatId);
                }
                finish();
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void OnBack(int what, Object data, String extra1, String extra2) {
        switch (what) {
            case 300:
                patDetails = (PatDetails) data;
                setPat();
                loadingSucceed();
                break;
            case 500:
                // Stores the server's VIP flag in the chat-last store and in the patient table,
                // keyed by the user pat id, and then syncs the switch. The listener ignores that
                // sync because the state now matches.
                isVip = ((PatUpdateRes) data).getVipStatus();
                String modelPs = patDetails.getUserPat().id;
                ChatLastStore.setVipStatus(modelPs, isVip);
                PatDBManager.setVip(modelPs, isVip);
                checkSwitchView.setChecked(isVip);
                break;
            case 501:
                // Puts the switch back to the last confirmed isVip, which undoes the user's
                // toggle.
                checkSwitchView.setChecked(isVip);
                break;
            default:
                // Any other code is handled as a failed load.
                loadingFailed();
        }
        // The progress dialog is dismissed for every code.
        dialogDismiss();
        super.OnBack(what, data, extra1, extra2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatChangeEvent event) {
        if (!event.acceptsObject(this)) return;
        switch (event.number) {
            case 1:// 从本地数据库重新读取
                TablePatDetails table = PatDBManager.findPatDetailsByKey(patDetails.getUserPat().id);
                Logger.log("读取", JsonUtil.toJson(table));
                // Area and phone are saved before patDetails is replaced with the database copy
                // and are written back afterwards, so the rebuilt view keeps the values from the
                // network load.
                String area = patDetails.patArea;
                String phone = patDetails.getPhone();
                patDetails = table.getPatDetail();

                patDetails.patArea = area;
                patDetails.setPhone(phone);
                setPat();
                break;
        }
    }

    @Override
    protected void onDestroy() { 
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
