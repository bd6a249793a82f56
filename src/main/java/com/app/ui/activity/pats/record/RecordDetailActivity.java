/*
 * Shows one medical record in one of three modes taken from extra arg0: "add", "modify" or
 * "check". onCreate reads the mode and patient id and wires the date picker and the record task,
 * then setView sets up the widgets for that mode and fills them from the passed record. option
 * checks the input and sends an add or modify request, tagged "add" or "change". The delete button
 * opens a confirm dialog whose right button sends a request tagged "delete". OnBack turns a 700
 * result into a RecordData event for RecordsActivity and closes the screen.
 */
package com.app.ui.activity.pats.record;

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

import com.app.net.manager.me.records.MedicalRecordTask;
import com.app.net.launch.UploadingManager;
import com.app.net.res.me.record.RecordVoRes;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.base.PhotoMoreActivity;
import com.app.ui.data.RecordData;
import com.app.ui.dialog.DialogFunctionSelect;
import com.app.utiles.date.DateFormatter;
import com.app.utiles.date.DatePickerHelper;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 病历 添加、修改、查看
 */

public class RecordDetailActivity extends PhotoMoreActivity {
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
     * Mode string from extra arg0. setView and option both switch on it, and a value matching no
     * case leaves the screen unconfigured and saving inert.
     */
    private String type;
    /**
     * Record being edited or viewed, read from extra "bean". It stays null in add mode, which is
     * why setView returns before filling fields from it.
     */
    private RecordVoRes bean;
    /**
     * Patient id from extra arg1, used only by the add request.
     */
    private String patId;
    /**
     * Millisecond value of the last date picked, set by DateSelectListener.
     */
    long time;
    private MedicalRecordTask recordsAddManager;
    private DatePickerHelper dateTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();
        ButterKnife.bind(this);

        // Extras are positional; for adding, RecordsActivity passes "add" then the patient id,
        // which arrive here as arg0 and arg1.
        type = getStringExtra("arg0");
        patId = getStringExtra("arg1");

        // The picker callback writes the chosen date into recordDataTv, and option sends that text
        // as the record date.
        dateTimeDialog = new DatePickerHelper();
        dateTimeDialog.init(this);
        dateTimeDialog.setCallback(new DateSelectListener());

        // One task serves add, modify and delete; the tag given to request() comes back as the
        // more argument that OnBack compares.
        recordsAddManager = new MedicalRecordTask(this);
        setView();
    }

    @Override
    protected void uploadingRestRes(UploadingManager uploadingManager) {
        uploadingManager.request();
    }

    //设置默认显示
    private void setView() {
        // Add starts blank with today's date and the delete row hidden; modify edits the passed
        // record; check shows it read-only and calls initPhotoView with true.
        switch (type) {
            case "add":
                recordDelLl.setVisibility(View.GONE);
                recordContextEt.addTextChangedListener(new BaseActivity.SimpleTextWatcher());
                delRecordBtn.setVisibility(View.INVISIBLE);
                setBarTvText(2, "保存");
                setBarTvText(1, "添加病历");
                recordDataTv.setText(DateFormatter.formatDate(new Date(System.currentTimeMillis()), DateFormatter.dateFormat));
                // Capping the picker at the current time keeps a record date from being set in the
                // future.
                dateTimeDialog.setMaxDate2(new Date(System.currentTimeMillis()).getTime());
                initPhotoView();
                break;
            case "modify":
                recordContextEt.addTextChangedListener(new BaseActivity.SimpleTextWatcher());
                dateTimeDialog.setMaxDate2(new Date(System.currentTimeMillis()).getTime());
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(2, "保存");
                setBarTvText(1, "病历详情");
                initPhotoView();
                break;
            case "check":
                bean = (RecordVoRes) getObjectExtra("bean");
                setBarTvText(1, "病历详情");
                delRecordBtn.setVisibility(View.GONE);
                // Check mode makes the text unfocusable and disables the date view, so the picker
                // cannot open and no save button text is set.
                recordContextEt.setFocusable(false);
                recordDataTv.setEnabled(false);
                initPhotoView(true);
                break;
        }
        if (bean == null)
            return;
        recordDataTv.setText(DateFormatter.formatDate(bean.medicalHistory.medicalTime, DateFormatter.dateFormat));
        recordContextEt.setText(bean.medicalHistory.medContent);
        // Builds a line of the form "<creation date>  由  <creator name>添加" under the content.
        dataDocInfoTv.setText(
                DateFormatter.formatDate(bean.medicalHistory.createTime, DateFormatter.dateFormat) +
                        "  由  " + bean.creatorName + "添加");

        setImageShow(bean.attaList);

    }

    //右导航点击事件
    @Override
    protected void option() {
        //图片正在上传,请稍等
        if (getLoadingCount() > 0) {
            ToastUtil.showToast("请稍等,图片正在上传...");
            return;
        }
        // The date is sent as the displayed text, in the format produced by formatDate or by the
        // picker listener.
        String date = recordDataTv.getText().toString();
        String context = recordContextEt.getText().toString();
        if (TextUtils.isEmpty(context)) {
            ToastUtil.showToast("请输入病历详情");
            return;
        }
        // Check mode has no case, so nothing is sent there; both requests carry the ids from
        // getIds() along with date and content.
        switch (type) {
            case "add":
                dialogShow();
                recordsAddManager.addRecord(patId, date, context, getIds());
                recordsAddManager.request("add");
                break;
            case "modify":
                dialogShow();
                recordsAddManager.modifyRecord(bean.getId(), date, context, getIds());
                recordsAddManager.request("change");
                break;
        }
    }

    @OnClick({R.id.del_record_btn, R.id.record_data_tv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_data_tv:
                dateTimeDialog.showDatePicker();
                break;
            case R.id.del_record_btn:
                // The confirm dialog is built once and reused on later taps; its right button
                // leads to onDialogRightOption.
                if (dialogFunctionSelect == null) {
                    dialogFunctionSelect = new DialogFunctionSelect(this);
                    dialogFunctionSelect.setGravity(Gravity.CENTER);
                    dialogFunctionSelect.setListener(new BaseActivity.DialogCallback());
                    dialogFunctionSelect.setTexts("提示", "确认要删除诊疗档案？", "取消", "确认");
                }
                dialogFunctionSelect.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnBack(int requestCode, Object data, String desc, String more) {
        // 700 is handled as success of add, modify or delete. The more tag selects type 1 for add,
        // 2 for delete and 3 for change, the values RecordsActivity.onBack switches on. Other
        // codes only dismiss the progress dialog and go to super.
        if (requestCode == 700) {
            RecordData recordData = new RecordData();
            // targetClass marks the event for RecordsActivity, which ignores events not accepted
            // for its own class name.
            recordData.targetClass = RecordsActivity.class;
            if ("delete".equals(more)) {
                recordData.type = 2;
                ToastUtil.showToast("删除成功");
            }
            if ("add".equals(more)) {
                recordData.record = (RecordVoRes) data;
                recordData.type = 1;
                ToastUtil.showToast("添加成功");
            }
            if ("change".equals(more)) {
                recordData.record = (RecordVoRes) data;
                recordData.type = 3;
                ToastUtil.showToast("修改成功");
            }
            EventBus.getDefault().post(recordData);
            finish();
        }
        dialogDismiss();
        super.OnBack(requestCode, data, desc, more);
    }

    @Override
    public void onDialogRightOption(String... desc) {
        // Reached from the delete confirm. The delete button is hidden in add and check modes, so
        // bean here is the record opened for modifying.
        recordsAddManager.deleteRecord(bean.getId());
        dialogShow();
        recordsAddManager.request("delete");
    }

    @Override
    protected void onInputHide() {
        setInputMethod(false, recordContextEt);
    }

    //日期选择回调
    class DateSelectListener implements DatePickerHelper.PickerCallback {

        @Override
        public void onDateSelected(int year, int month, int day, String date) {
            // Zero-pads month and day: month 5 and day 9 give "-05-09", while 11 and 12 give
            // "-11-12".
            recordDataTv.setText(new StringBuilder()
                    .append(year)
                    .append("-")
                    .append(month < 10 ? 0 : "")
                    .append(month)
                    .append("-")
                    .append(day < 10 ? 0 : "")
                    .append(day).toString());
            // Starts from the current instant, so the hour and minute of now remain in the stored
            // millisecond value.
            Calendar date1 = Calendar.getInstance();
            date1.set(Calendar.YEAR, year);
            date1.set(Calendar.MONTH, month);
            date1.set(Calendar.DAY_OF_MONTH, day);
            time = date1.getTime().getTime();
        }

        @Override
        public void onTimeSelected(int h, int m, String time) {

        }
    }
}
