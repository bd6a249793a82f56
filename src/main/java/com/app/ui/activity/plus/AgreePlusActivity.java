/*
 * Lets a doctor approve an add-on appointment request by choosing a half-day slot and adding an
 * optional note. On creation it loads the available dates through PlusAgreeTimeManager, and each
 * returned date becomes two popup entries, morning and afternoon. Picking an entry stores it in
 * time and enables the submit button. Submitting splits that text back into a date and AM/PM, then
 * sends both with the appointment id and the note through PlusAgreeManager. A success reply posts
 * a PlusManagerEvent to the detail and manager screens, then closes this one.
 */
package com.app.ui.activity.plus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.manager.plus.PlusAgreeManager;
import com.app.net.manager.plus.PlusAgreeTimeManager;
import com.app.net.res.plus.AgreeTime;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.PlusManagerEvent;
import com.app.ui.popup.TimeOptionPopup;
import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.other.ToastUtil;
import com.app.utiles.date.DateFormatter;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AgreePlusActivity extends NormalActionBar implements CountNumImportView.TextChangeListener {

    @BindView(R.id.plan_time_tv)
    TextView planTimeTv;
    @BindView(R.id.plus_et)
    CountNumImportView plusEt;
    @BindView(R.id.bottom_blue_bt)
    TextView bottomBlueBt;

    /**
     * Built once in onCreate. Its adapter is filled only when the date reply arrives, and onClick
     * checks the item count before showing it.
     */
    private TimeOptionPopup popupOptionTime;
    private PlusAgreeTimeManager plusAgreeTimeManager;
    /**
     * Holds the chosen slot as "<date> 上午" or "<date> 下午". It stays null until the user picks one,
     * which keeps the submit button disabled.
     */
    public String time;
    private PlusAgreeManager plusAgreeManager;
    /**
     * Appointment passed in by the caller under "bean". Its id goes into the approval request and
     * into the refresh event.
     */
    private AppointmentOutpatientDTO pat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_plus);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setBarTvText(1, "同意加号");
        pat = (AppointmentOutpatientDTO) getObjectExtra("bean");
        plusEt.setMaxCount(200);
        plusEt.setListener(this);
        if (popupOptionTime == null) {
            popupOptionTime = new TimeOptionPopup(this);
            popupOptionTime.setOnTimeSelectListener(new PlanTimeSelectListener());
        }
        plusAgreeManager = new PlusAgreeManager(this);
        // Runs before any slot has been chosen, so the submit button starts disabled.
        onDataChange();
        doRequest();
    }

    @Override
    protected void doRequest() {
        if (plusAgreeTimeManager == null) {
            plusAgreeTimeManager = new PlusAgreeTimeManager(this);
        }
        plusAgreeTimeManager.request();
    }

    @Override
    @OnClick({R.id.plan_time_rt, R.id.bottom_blue_bt})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.plan_time_rt:
                // Until the date reply fills the adapter the popup would be empty, so a toast asks
                // the user to wait instead.
                if (popupOptionTime.getAdapter().getCount() > 0) {
                    popupOptionTime.show(Gravity.BOTTOM);
                } else {
                    ToastUtil.show("等待系统加载时间");
                }
                break;
            case R.id.bottom_blue_bt:
                // the selected time reads "<date> 上午" or "<date> 下午"
                String[] date=time.split(" ");
                String timeFrame=date[0];
                // This local time hides the field and holds only the AM/PM code; for "<date> 下午",
                // timeFrame becomes "<date>" and time becomes "PM".
                String time=date[1].equals("上午")?"AM":"PM";
                plusAgreeManager.agree(time,timeFrame,pat.id,plusEt.getText());
                // The loading dialog stays up until OnBack dismisses it when a reply arrives.
                dialogShow();
                plusAgreeManager.request();
                break;
        }
    }

    @Override
    public void OnBack(int action, Object result, String msg, String apiName) {
        switch (action) {
            case 48742:
                List<AgreeTime> times = (List<AgreeTime>) result;
                List<String> da = new ArrayList<>();
                for (int i = 0; i < times.size(); i++) {
                    // Both entries share the same formatted date, so n dates give 2n popup items,
                    // with morning first.
                    da.add(DateFormatter.formatDate(times.get(i).date, DateFormatter.dateFormat) + " " + "上午");
                    da.add(DateFormatter.formatDate(times.get(i).date, DateFormatter.dateFormat) + " " + "下午");
                }
                popupOptionTime.getAdapter().setItems(da);
                break;
            case 85312:
                PlusManagerEvent refreshEvent=new PlusManagerEvent();
                refreshEvent.appointment= (AppointmentOutpatientDTO) result;
                refreshEvent.id=pat.id;
                // Only the detail and manager screens are targeted. Type 1 is set here, while the
                // refuse screen sends 2 on the same event class.
                refreshEvent.addTargetClasses(PlusDetailActivity.class, PlusManagerActivity.class);
                refreshEvent.type=1;
                EventBus.getDefault().post(refreshEvent);
                finish();
                msg="";
                apiName="";
                break;
        }
        // Dismissed for every action, including ones that fall through to the superclass handler.
        dialogDismiss();
        super.OnBack(action, result, msg, apiName);
    }

    private void onDataChange() {
        int num = plusEt.getText().trim().length();
        // Enabled only once a slot is set and the trimmed note has at most 200 characters, the
        // same limit set on the field; an empty note is allowed.
        if (!TextUtils.isEmpty(time) && num >= 0 && num <= 200) {
            bottomBlueBt.setEnabled(true);
        } else {
            bottomBlueBt.setEnabled(false);
        }
    }

    @Override
    public void onTextChange(String text) {
        onDataChange();
    }

    /**
     * Receives the slot picked in the popup. It copies the slot into the activity's field (the
     * parameter hides it, hence the qualified name), shows it, and rechecks the button.
     */
    class PlanTimeSelectListener implements TimeOptionPopup.TimeOptionListener {

        @Override
        public void onTimeSelected(String time) {
            AgreePlusActivity.this.time = time;
            planTimeTv.setText(time);
            onDataChange();
        }

    }

}
