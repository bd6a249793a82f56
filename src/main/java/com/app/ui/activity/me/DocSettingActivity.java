/*
 * Lets the logged-in doctor switch consult services, their prices and a rest period on or off.
 * onCreate sets up the time picker and a SettingStateTask, whose result (code 300) fills the
 * switches, price labels and time labels through initShowState. Switch toggles, price edits from
 * the input dialog and time picks each pass their values to ServiceSettingTask update methods and
 * then submit, with a progress dialog shown. In OnBack, code 500 updates the stored
 * picture-consult state. Code 501 dismisses the dialog and may reset a switch, using isRestBack so
 * that reset is not sent again.
 */
package com.app.ui.activity.me;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.database.NewMsgStore;
import com.app.net.setting.ServiceSettingTask;
import com.app.net.setting.SettingStateTask;
import com.app.net.res.account.IndexDataVO;
import com.app.net.res.me.setting.SettingDocServe;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.dialog.InputDialog;
import com.app.utiles.date.DatePickerHelper;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.ColorTextUtils;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DocSettingActivity extends NormalActionBar
        implements CompoundButton.OnCheckedChangeListener, InputDialog.OnInputListener {

    /**
     * Order matters: index 0 is picture, 1 phone, 2 video, 3 rest time (disturb) and 4 outpatient.
     * The first three share their indexes with priceTvs.
     */
    @BindViews({R.id.open_pic_sb, R.id.open_phone_sb, R.id.open_video_sb, R.id.open_disturb_sb, R.id.open_plus_sb})
    SwitchButton[] openStateSB;

    @BindView(R.id.time_start_tv)
    TextView timeStartTv;
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;

    /**
     * Follows the order of the first four switches; setSate shows or hides index 0 and index 3.
     */
    @BindViews({R.id.price_pic_rl, R.id.price_phone_rl, R.id.price_video_rl, R.id.disturb_rl})
    View[] valueLayout;

    @BindViews({R.id.price_pic_tv, R.id.price_phone_tv, R.id.price_video_tv})
    TextView[] priceTvs;

    private ServiceSettingTask docSettingManager;
    private SettingStateTask serviceManager;
    private InputDialog inputDialog;
    /**
     * Records which price is being edited: 1 picture, 2 phone, 3 video. onclick sets it before the
     * input dialog opens, and onInputEdite reads it as index type - 1.
     */
    private int type;
    /**
     * Set just before a failed update resets a switch, so the next onCheckedChanged call returns
     * early instead of sending that change to the server.
     */
    private boolean isRestBack;
    private DatePickerHelper timeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_setting, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "业务设置");
        ButterKnife.bind(this);

        timeDialog = new DatePickerHelper();
        timeDialog.init(this);
        timeDialog.setCallback(new TimeSetListener());

        // Service state is loaded for the logged-in doctor. doRequest sends the request, and the
        // result arrives in OnBack with code 300.
        String docId = baseApplication.getDocUser().id;
        serviceManager = new SettingStateTask(this);
        serviceManager.setDocId(docId);

        docSettingManager = new ServiceSettingTask(this);

        doRequest();
    }

    public void initShowState(SettingDocServe docServe) {
        boolean[] states = docServe.getOpenState();
        String[] price = docServe.getOpenPrice();

        // Only the three consult services have prices, so this loop covers switches 0 to 2 and the
        // other two switches are set after it.
        for (int i = 0; i < 3; i++) {
            openStateSB[i].setChecked(states[i]);

            // prices come in hundredths of a yuan
            double cash = NumberUtils.parseDouble(price[i], 0d) / 100;
            // For example, "1250" becomes 12.5 and shows as "12.5元", while an unparsable price
            // shows "0.0元".
            priceTvs[i].setText(cash + "元");
        }

        openStateSB[3].setChecked(states[3]);
        openStateSB[4].setChecked(states[4]);

        Spanned startTxt = ColorTextUtils.buildColorText(new String[]{"0x999999", "0x333333"},
                new String[]{"开始时间 ", docServe.getStartTime()});
        timeStartTv.setText(startTxt);

        Spanned endTxt = ColorTextUtils.buildColorText(new String[]{"0x999999", "0x333333"},
                new String[]{"结束时间 ", docServe.getEndTime()});
        timeEndTv.setText(endTxt);


        // Listeners are attached only after every switch holds the loaded state, so filling the
        // screen submits no change.
        for (int i = 0; i < openStateSB.length; i++) {
            openStateSB[i].setOnCheckedChangeListener(this);
        }

        setSate();
    }

    private void setSate() {
        // The picture price row and the rest-time row are shown only while their switch is on.
        valueLayout[0].setVisibility(openStateSB[0].isChecked() ? View.VISIBLE : View.GONE);
        valueLayout[3].setVisibility(openStateSB[3].isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void doRequest() {
        serviceManager.request();
    }

    @OnClick({R.id.price_pic_tv, R.id.price_phone_tv, R.id.price_video_tv, R.id.time_start_tv, R.id.time_end_tv})
    public void onclick(View view) {
        // A price click records the service in type and opens the price dialog. A time click tags
        // the picker "1" for start or "2" for end, and TimeSetListener reads that tag back.
        switch (view.getId()) {
            case R.id.price_pic_tv:
                type = 1;
                setPrice(priceTvs[0].getText().toString());
                break;
            case R.id.price_phone_tv:
                type = 2;
                setPrice(priceTvs[1].getText().toString());
                break;
            case R.id.price_video_tv:
                type = 3;
                setPrice(priceTvs[2].getText().toString());
                break;
            case R.id.time_start_tv:
                timeDialog.setTag("1");
                timeDialog.showTimePicker();
                break;
            case R.id.time_end_tv:
                timeDialog.setTag("2");
                timeDialog.showTimePicker();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // a switch reset after a failed update must not send another update
        if (isRestBack) {
            isRestBack = false;
            return;
        }

        switch (buttonView.getId()) {
            case R.id.open_pic_sb:
                String picTxt = priceTvs[0].getText().toString();
                // Turns the shown "12.5元" back into 1250 hundredths, rounded to the nearest unit.
                int picFee = (int) Math.round(NumberUtils.parseDouble(picTxt.replace("元", ""), 0d) * 100);

                docSettingManager.updatePicConsult(String.valueOf(picFee), isChecked);
                break;

            case R.id.open_video_sb:
                String videoTxt = priceTvs[2].getText().toString();
                int videoFee = (int) Math.round(NumberUtils.parseDouble(videoTxt.replace("元", ""), 0d) * 100);

                docSettingManager.updateVideoConsult(String.valueOf(videoFee), isChecked);
                break;

            case R.id.open_phone_sb:
                String phoneTxt = priceTvs[1].getText().toString();
                int phoneFee = (int) Math.round(NumberUtils.parseDouble(phoneTxt.replace("元", ""), 0d) * 100);

                docSettingManager.updatePhoneConsult(String.valueOf(phoneFee), isChecked);
                break;

            case R.id.open_disturb_sb:
                // Both labels read like "开始时间 08:00", so after splitting on the space, element 1
                // is the time.
                String[] startTxt = timeStartTv.getText().toString().split(" ");
                String[] endTxt = timeEndTv.getText().toString().split(" ");

                docSettingManager.updateRestTime(isChecked, startTxt[1], endTxt[1]);
                break;

            case R.id.open_plus_sb:
                docSettingManager.updateOutpatient(isChecked);
                break;
        }

        // Every switch change refreshes row visibility, submits with "false" and shows the
        // progress dialog, which OnBack dismisses.
        setSate();
        docSettingManager.submit(String.valueOf(false));
        dialogShow();
    }


    private void setPrice(String text) {
        // The dialog is built once, so its title and hint come from the first price clicked; later
        // clicks reuse the same dialog.
        if (inputDialog == null) {
            inputDialog = new InputDialog(this);
            inputDialog.setTitleAndHint("设置价格", text);
            inputDialog.setListener(this);
        }
        inputDialog.show();
    }


    @Override
    public void onInputEdite(String text) {
        double price = NumberUtils.parseDouble(text, 0d);
        // A negative amount keeps the dialog open. Text that does not parse becomes 0 and is
        // accepted, so "abc" sets "0.0元".
        if (price < 0) {
            ToastUtil.show("请输入正确的金额");
            return;
        }

        String str = String.valueOf(price);
        inputDialog.dismiss();

        // The new label is written before submitting, and the service keeps its current on/off
        // state from its switch.
        priceTvs[type - 1].setText(str + "元");
        boolean state = openStateSB[type - 1].isChecked();
        // For example 19.99 becomes 1999; the amount is rounded to the nearest hundredth.
        int fee = (int) Math.round(price * 100);

        switch (type) {
            case 1:
                docSettingManager.updatePicConsult(String.valueOf(fee), state);
                break;
            case 2:
                docSettingManager.updatePhoneConsult(String.valueOf(fee), state);
                break;
            case 3:
                docSettingManager.updateVideoConsult(String.valueOf(fee), state);
                break;
        }

        dialogShow();
        // Price edits submit with "true", while switch changes submit with "false".
        docSettingManager.submit(String.valueOf(true));
    }


    @Override
    public void OnBack(int what, Object object, String response, String tag) {
        switch (what) {
            // 300 carries the loaded settings, 500 a successful submit and 501 a failed one; any
            // other code marks the load as failed.
            case 300:
                SettingDocServe docServe = (SettingDocServe) object;
                initShowState(docServe);
                loadingSucceed();
                break;
            case 500:
                // After a successful submit, the picture switch state is copied to NewMsgStore. If
                // index data is cached, the state also goes into its picConsultStatus.
                boolean isOpen = openStateSB[0].isChecked();
                NewMsgStore.setPicOpen(isOpen);

                IndexDataVO indexData = (IndexDataVO) CacheStore
                        .getObject(CacheStore.INDEX_DATA);
                if (indexData != null) {
                    indexData.picConsultStatus = isOpen;
                    CacheStore.saveObject(indexData, CacheStore.INDEX_DATA);
                }
                break;
            case 501:
                dialogDismiss();

                // The tag reads as three dash-separated parts. For example,
                // "false-true-CONSULT_PIC" gives isNet false and isClose true, so the picture
                // switch is set to off.
                String[] states = tag.split("-");
                boolean isNet = "true".equals(states[0]);
                boolean isClose = "true".equals(states[1]);
                String meesage = states[2];

                // When the first part is "true", no switch is reset, and the base OnBack is not
                // reached.
                if (isNet) return;

                // the update failed: put the switch back without sending it again
                isRestBack = true;

                if ("CONSULT_PIC".equals(meesage)) {
                    openStateSB[0].setChecked(!isClose);
                }

                if ("CONSULT_VIDEO".equals(meesage)) {
                    openStateSB[2].setChecked(!isClose);
                }

                if ("CONSULT_PHONE".equals(meesage)) {
                    openStateSB[1].setChecked(!isClose);
                }

                if ("SETTING_TIME".equals(meesage)) {
                    openStateSB[3].setChecked(!isClose);
                }

                if ("APPOINTMENT_OUTPATIENT".equals(meesage)) {
                    openStateSB[4].setChecked(!isClose);
                }

                // The rows are refreshed because a reset switch can change which of them are
                // visible.
                setSate();
                break;
            default:
                loadingFailed();
                break;
        }

        dialogDismiss();
        super.OnBack(what, object, response, "");
    }

    class TimeSetListener implements DatePickerHelper.PickerCallback {

        /**
         * This screen only ever opens the time picker, so a date pick has nothing to do.
         */
        @Override
        public void onDateSelected(int year, int month, int day, String tag) {

        }

        @Override
        public void onTimeSelected(int hour, int minute, String tag) {
            String hourStr = hour + "";
            String minuteStr = minute + "";
            // Adding int 0 to the string pads a single digit: hour 8 gives "08" and minute 5 gives
            // "05".
            hourStr = hour < 10 ? 0 + hourStr : hourStr;
            minuteStr = minute < 10 ? 0 + minuteStr : minuteStr;

            String msg1 = tag.equals("1") ? "开始时间" : "结束时间";
            String msg2 = " " + hourStr + ":" + minuteStr;
            Spanned txt = ColorTextUtils.buildColorText(new String[]{"0x999999", "0x333333"},
                    new String[]{msg1, msg2});

            if (tag.equals("1")) {
                timeStartTv.setText(txt);
            }

            if (tag.equals("2")) {
                timeEndTv.setText(txt);
            }

            // Both labels are re-read so the side not picked keeps its value. Each submit sends
            // start and end together, with the rest flag set to true.
            String[] startTxt = timeStartTv.getText().toString().split(" ");
            String[] endTxt = timeEndTv.getText().toString().split(" ");

            docSettingManager.updateRestTime(true, startTxt[1], endTxt[1]);
            dialogShow();
            docSettingManager.submit(String.valueOf(true));
        }
    }
}
