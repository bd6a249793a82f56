/*
 * Runs one medical record screen in one of three modes, chosen by the "arg0" string extra: "add",
 * "modify" or "check". onCreate reads the extras and prepares the date picker and
 * RecordsAddManager, then setView sets up the views for the mode and fills them from the passed
 * RecordVoRes bean if there is one. option() checks the content and sends an add or modify request
 * carrying the photo ids from getIds(). The delete button opens a confirm dialog whose right
 * button sends a delete request. When OnBack gets request code 700, it posts a RecordEvent aimed
 * at RecordsActivity and finishes the screen.
 */
package com.app.ui.activity.me.pat.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.utiles.other.ToastUtil;
import com.app.utils.date.DateTimeDialog;
import com.app.utiles.date.DateFormatter;
import com.app.net.manager.me.record.RecordsAddManager;
import com.app.net.manager.upload.base.RestResult;
import com.app.net.res.me.record.RecordVoRes;
import com.app.ui.activity.base.PhotoMoreActivity;
import com.app.ui.event.RecordEvent;
import com.app.ui.dialog.DialogFunctionSelect;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 病历详情
 */

public class RecordDetailActivity extends PhotoMoreActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * setView may only run after binding.
     */
    @BindView(R.id.record_data_tv)
    TextView recordDataTv;
    @BindView(R.id.data_doc_info_tv)
    TextView dataDocInfoTv;
    @BindView(R.id.del_record_btn)
    Button delRecordBtn;
    @BindView(R.id.record_del_ll)
    LinearLayout recordDelLl;
    @BindView(R.id.record_context_et)
    EditText recordContextEt;
    /**
     * The record being shown or edited. It is read from the "bean" extra only in modify and check
     * modes and stays null in add mode, which is why setView checks it before filling the views.
     */
    private RecordVoRes bean;
    /**
     * Mode string from the "arg0" extra. setView and option both switch on it, and a value other
     * than the listed cases matches no branch.
     */
    private String type;
    /**
     * Patient id from the "arg1" extra. Only the add request uses it; modify and delete use the
     * bean's id instead.
     */
    private String patId;
    private RecordsAddManager recordsAddManager;
    private DateTimeDialog dateTimeDialog;
    /**
     * Millisecond timestamp built by DateSetListener from the last picked year, month and day.
     */
    long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();
        ButterKnife.bind(this);
        // For add, RecordsActivity passes "add" with the patient id as the positional arguments.
        type = getStringExtra("arg0");
        patId = getStringExtra("arg1");
        // The dialog has to exist before setView runs, because setView calls setDate on it in add
        // and modify modes.
        dateTimeDialog = new DateTimeDialog();
        dateTimeDialog.setContext(this);
        dateTimeDialog.setCallback(new DateSetListener());
        // Created before setView so that option() and the delete confirm can reuse the same
        // manager.
        recordsAddManager = new RecordsAddManager(this);
        setView();

    }

    @Override
    protected void uploadingRestRes(RestResult result) {
        result.handle();
    }

    private void setView() {

        // Add mode hides the delete area, shows today as the default date and sets up an editable
        // photo grid.
        switch (type) {
            case "add":
                recordDelLl.setVisibility(View.GONE);
                recordContextEt.addTextChangedListener(new ContentTextWatcher());
                delRecordBtn.setVisibility(View.INVISIBLE);
                setBarTvText(2, "保存");
                setBarTvText(1, "添加病历");
                // This formatted text, not the time field, is what option() later sends as the
                // record date.
                recordDataTv.setText(DateFormatter.formatDate(new Date(System.currentTimeMillis()), DateFormatter.dateFormat));
                dateTimeDialog.setDate(new java.util.Date(System.currentTimeMillis()).getTime());
                initPhotoView();
                break;
            case "modify":
                recordContextEt.addTextChangedListener(new ContentTextWatcher());
                // The picker starts at the current time even though the shown date is then
                // replaced with the bean's medicalTime.
                dateTimeDialog.setDate(new java.util.Date(System.currentTimeMillis()).getTime());
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(2, "保存");
                setBarTvText(1, "病历详情");
                initPhotoView();
                break;
            // Check mode is read-only: the content box cannot take focus, the date cannot be
            // clicked and no save text is set on the bar.
            case "check":
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(1, "病历详情");
                delRecordBtn.setVisibility(View.GONE);
                recordContextEt.setFocusable(false);
                recordDataTv.setEnabled(false);
                initPhotoView(true);
                break;

        }
        // Runs only in modify and check modes. It overwrites the date text and content with the
        // stored values and shows the attached images from attaList.
        if (bean != null) {
            recordDataTv.setText(DateFormatter.formatDate(bean.medicalHistory.medicalTime, DateFormatter.dateFormat));
            recordContextEt.setText(bean.medicalHistory.medContent);
            // Builds the footer from the creation date and the creator's name, joined by fixed
            // text.
            dataDocInfoTv.setText(DateFormatter.formatDate(bean.medicalHistory.createTime, DateFormatter.dateFormat) + "  由  " + bean.creatorName + "添加");
            setImageShow(bean.attaList);
        }
    }

    @Override
    protected void option() {
        // Saving is refused while getLoadingCount() reports any image upload still running.
        if (getLoadingCount() > 0) {
            ToastUtil.showToast("请稍等,图片正在上传...");
            return;
        }
        // The date is sent as the text on screen, in either the DateFormatter format or the format
        // built in onDateSelected.
        String time = recordDataTv.getText().toString();
        String Contens = recordContextEt.getText().toString();
        // Empty content blocks saving. In check mode no case matches, so nothing is sent even with
        // content.
        if (!TextUtils.isEmpty(Contens)) {
            switch (type) {
                case "add":
                    // The progress dialog opened here is closed by dialogDismiss in OnBack.
                    dialogShow();
                    recordsAddManager.addRecord(patId, time, Contens, getIds());
                    // The action string sent here comes back as OnBack's action: "add" gives event
                    // type 1 and "change" gives type 3.
                    recordsAddManager.sendRequest("add");
                    break;
                case "modify":
                    dialogShow();
                    recordsAddManager.modifyRecord(bean.getId(), time, Contens, getIds());
                    recordsAddManager.sendRequest("change");
                    break;
            }
        } else {
            ToastUtil.showToast("请输入病历详情");
        }

    }

    /**
     * Both the date text and the delete button are routed here by the view binding.
     */
    @OnClick({R.id.record_data_tv, R.id.del_record_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_data_tv:
                dateTimeDialog.show();
                break;
            case R.id.del_record_btn:
                // The confirm dialog is built once on first use and reused on later clicks.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    // Its right button reaches onDialogRightOption, which sends the delete.
                    dialogFunctionSelect.setListener(new DefaultDialogListener());
                    dialogFunctionSelect.setTexts("提示", "确认要删除诊疗档案？", "取消", "确认");
                }
                dialogFunctionSelect.show();
                break;

        }
    }

    /**
     * Hides the soft keyboard that belongs to the content box.
     */
    @Override
    protected void onInputHide() {
        setInputMethod(false, recordContextEt);
    }

    @Override
    public void OnBack(int requestCode, Object result, String error, String action) {
        switch (requestCode) {
            // Request code 700 ends an add, modify or delete. The action decides the event:
            // "delete" is type 2 with no record, "add" is type 1 and "change" is type 3, both
            // carrying the returned RecordVoRes.
            case 700:
                RecordEvent event = new RecordEvent();
                event.targetClass = RecordsActivity.class;
                if ("delete".equals(action)) {
                    event.type = 2;
                    ToastUtil.showToast("删除成功");
                }
                if ("add".equals(action)) {
                    event.record = (RecordVoRes) result;
                    event.type = 1;
                    ToastUtil.showToast("添加成功");
                }
                if ("change".equals(action)) {
                    event.record = (RecordVoRes) result;
                    event.type = 3;
                    ToastUtil.showToast("修改成功");
                }
                // The event is posted before finish() so that RecordsActivity can apply it to its
                // list.
                EventBus.getDefault().post(event);
                finish();
                break;
        }
        // Runs for every request code, so the progress dialog also closes when a request fails.
        dialogDismiss();
        super.OnBack(requestCode, result, error, action);
    }

    /**
     * Receives the date picked in dateTimeDialog. It updates both the shown text and the time
     * field.
     */
    class DateSetListener implements DateTimeDialog.DateSelectCallback {

        @Override
        public void onDateSelected(int year, int month, int day, String yyyyMM) {

            // Pads single digits with a leading 0, so day 5 shows as "05" and day 12 stays "12".
            // The same rule applies to the month.
            recordDataTv.setText(year + "-" + (month < 10 ? 0 : "")
                    + month + "-" + (day < 10 ? 0 : "") + day);
            // Only year, month and day are set, so the hour, minute and second keep the values
            // from Calendar.getInstance().
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);
            time = calendar.getTime().getTime();
        }

        @Override
        public void onMonthSelected(int year, int month, String yyyyMM) {

        }

    }

    @Override
    public void onDialogRightOption(String... editTexts) {
        recordsAddManager.deleteRecord(bean.getId());
        dialogShow();
        recordsAddManager.sendRequest("delete");

    }
}
