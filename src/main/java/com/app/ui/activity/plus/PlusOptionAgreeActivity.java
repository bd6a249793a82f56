/*
 * Lets the doctor accept an appointment request by choosing a dated slot and an optional note of
 * at most 200 characters. On create it requests the available dates; when they arrive, each date
 * is offered twice in a TimePickerPopup, with the two suffixes that map to AM and PM. Submitting
 * splits the chosen text back into date and AM or PM and sends the agreement. On success it posts
 * a type 1 PlusManagerEvent to the manager and detail screens, then returns to the manager screen.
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

import com.app.net.plus.AgreeTimeListTask;
import com.app.net.plus.AppointmentAgreeTask;
import com.app.net.res.plus.AgreeTime;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.PlusManagerEvent;
import com.app.ui.popupview.TimePickerPopup;
import com.app.ui.view.plus.CountNumImportView;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlusOptionAgreeActivity extends NormalActionBar implements CountNumImportView.TextChangeListener {

    @BindView(R.id.plan_time_tv)
    TextView planTimeTv;
    @BindView(R.id.plus_et)
    CountNumImportView plusEt;
    @BindView(R.id.bottom_blue_bt)
    TextView bottomBlueBt;

    private AppointmentAgreeTask plusAgreeManager;
    private AppointmentOutpatientDTO pat;
    private AgreeTimeListTask plusAgreeTimeManager;

    /**
     * Holds the selected slot text, "<date> <suffix>". It stays null until the popup reports a
     * choice, and the submit button stays disabled until then.
     */
    public String time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_agree);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setBarTvText(1, "同意加号");
        pat = (AppointmentOutpatientDTO) getObjectExtra("bean");
        // Matches the 200 limit checked in onDataChange.
        plusEt.setMaxCount(200);
        plusEt.setListener(this);
        if (popupOptionTime == null) {
            popupOptionTime = new TimePickerPopup(this);
            popupOptionTime.setOnTimeSelectListener(new TimeSelectListener());
        }
        plusAgreeManager = new AppointmentAgreeTask(this);
        // Runs once before any choice is made, so the button starts disabled while time is still
        // null.
        onDataChange();
        doRequest();
    }

    @Override
    protected void doRequest() {
        if (plusAgreeTimeManager == null) plusAgreeTimeManager = new AgreeTimeListTask(this);
        plusAgreeTimeManager.request();
    }

    @Override
    @OnClick({R.id.plan_time_rt, R.id.bottom_blue_bt})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.plan_time_rt://选择时间
                setInputMethod(false, plusEt);
                // The popup's list stays empty until the date-list response fills it, so the user
                // is told to wait instead of seeing an empty picker.
                if (popupOptionTime.getAdapter().getCount() <= 0) {
                    ToastUtil.showToast("等待系统加载时间");
                    return;
                }
                popupOptionTime.showLocation(Gravity.BOTTOM);
                break;
            case R.id.bottom_blue_bt://提交同意
                // Splits "<date> 上午" into the date and the suffix; 上午 becomes AM and any other
                // suffix PM. This is reached only after a slot is chosen, because the button is
                // disabled until then.
                String[] sourceStrArray = time.split(" ");
                String date = sourceStrArray[0];
                String type = sourceStrArray[1].equals("上午") ? "AM" : "PM";
                plusAgreeManager.setAgreeParams(type, date, pat.id, plusEt.getText());
                dialogShow();
                plusAgreeManager.request();
                break;
        }
    }

    @Override
    public void OnBack(int beginId, Object o, String message, String from) {
        switch (beginId) {
            // For id 48742, o is a list of AgreeTime, each giving two entries in order, so two
            // dates yield four choices.
            case 48742:
                List<String> list = new ArrayList<>();
                for (AgreeTime item : (List<AgreeTime>) o) {
                    list.add(DateFormatter.formatDate(item.date, DateFormatter.dateFormat) + " 上午");
                    list.add(DateFormatter.formatDate(item.date, DateFormatter.dateFormat) + " 下午");
                }
                popupOptionTime.getAdapter().setItems(list);
                break;
            // For id 85312, the returned appointment goes to both screens with the request's id.
            // The manager screen is then opened with "1", and this screen closes.
            case 85312:
                PlusManagerEvent event = new PlusManagerEvent();
                event.addTargetClasses(PlusManagerActivity.class, PlusDetailActivity.class);
                event.type = 1;
                event.appointment =  (AppointmentOutpatientDTO)o;
                event.id = pat.id;
                EventBus.getDefault().post(event);

                ActivityNavigator.startActivity(PlusManagerActivity.class,"1");
                finish();
                // from and message are blanked before the super call for this result only; other
                // ids pass them through unchanged.
                from = "";
                message = "";
                break;
        }
        // The progress dialog opened on submit is closed for every response, including the date
        // list and unknown ids.
        dialogDismiss();
        super.OnBack(beginId, o, message, from);
    }

    private void onDataChange() {
        int count = plusEt.getText().trim().length();
        // The button is enabled only when a slot is chosen and the trimmed note is at most 200
        // characters long.
        if (!TextUtils.isEmpty(time) && count >= 0 && count <= 200) {
            bottomBlueBt.setEnabled(true);
        } else {
            bottomBlueBt.setEnabled(false);
        }
    }

    @Override
    public void onTextChange(String s) {
        onDataChange();
    }

    class TimeSelectListener implements TimePickerPopup.Listener{

        @Override
        public void onTimeSelected(String time) {
            PlusOptionAgreeActivity.this.time = time;
            planTimeTv.setText(time);
            onDataChange();
        }
    }

    private TimePickerPopup popupOptionTime;
}
