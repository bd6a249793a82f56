/*
 * Edits one of a patient's four history texts, chosen by the integer in extra arg0: 0 disease, 1
 * past, 2 family, 3 allergy history. initview fills the title, prompt and editor from the
 * RecordHistoryRes passed as "bean". option gives that object to an update task once, sets the
 * chosen item from the editor and sends it. On result 300 it posts a type-4 RecordData carrying
 * the new text to RecordsActivity and closes.
 */
package com.app.ui.activity.pats.record;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.manager.me.records.RecordHistoryUpdateTask;
import com.app.net.res.me.record.RecordHistoryRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.RecordData;
import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 详细档案一信息
 */

public class RecordHistoryActivity extends NormalActionBar {

    @BindView(R.id.type_name_tv)
    TextView typeNameTv;
    @BindView(R.id.max_editext_layout)
    MaxEditextLayout etLayout;
    private String patId;
    private RecordHistoryRes recordResult;
    private RecordHistoryUpdateTask manager;
    private String content;
    /**
     * History item index 0 to 3, sent with the update and used by initview to pick labels and
     * text.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        ButterKnife.bind(this);
        setBarBack();
        // Integer.valueOf throws NumberFormatException on a non-numeric arg0; RecordsActivity
        // passes String.valueOf of 0 to 3.
        type = Integer.valueOf(getStringExtra("arg0"));
        patId = getStringExtra("arg1");
        recordResult = (RecordHistoryRes) getObjectExtra("bean");
        setBarColor();
        // The 200 limit matches the "200字内" in the hint text.
        etLayout.setMaxLength(200);
        etLayout.setHintText("请输入病历详情（200字内）");
        initview();
        setBarTvText(2, "保存");
    }

    @Override
    protected void option() {
        // The task is made on the first save and seeded from the full history object, so a
        // repeated save reuses it and only the chosen item is replaced.
        if (manager == null) {
            manager = new RecordHistoryUpdateTask(this);
            manager.copyHistory(recordResult);
        }
        content = etLayout.getText().toString();
        manager.setHistoryItem(patId, type, content);
        dialogShow();
        manager.updateRequest();
    }

    private void initview() {
        // A type outside 0 to 3 leaves the title, prompt and editor empty.
        switch (type) {
            case 0:
                setBarTvText(1, "所患疾病");
                typeNameTv.setText("请输入所患疾病");
                etLayout.setText(recordResult.getPresentingComplaint());
                break;
            case 1:
                setBarTvText(1, "既往史");
                typeNameTv.setText("请输入既往史");
                etLayout.setText(recordResult.getPastHistory());
                break;
            case 2:
                setBarTvText(1, "家族史");
                typeNameTv.setText("请输入家族史");
                etLayout.setText(recordResult.getFamilyHistory());
                break;
            case 3:
                setBarTvText(1, "过敏史");
                typeNameTv.setText("请输入过敏史");
                etLayout.setText(recordResult.getAllergyHistory());
                break;
        }
    }

    @Override
    public void OnBack(int action, Object data, String desc, String more) {
        dialogDismiss();
        switch (action) {
            case 300:
                RecordData recordData = new RecordData();
                recordData.targetClass = RecordsActivity.class;
                recordData.type = 4;
                // title carries the saved text; RecordsActivity writes it into the field for the
                // history type it opened.
                recordData.title = content;
                EventBus.getDefault().post(recordData);
                finish();
                break;
        }
        super.OnBack(action, data, desc, more);
    }

}
