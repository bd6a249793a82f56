/*
 * Edits one patient history text, chosen by an index from 0 to 3 passed as the "arg0" string
 * extra. The index sets the bar title, the prompt and the starting text, which is taken from the
 * RecordHistoryRes passed as "bean". option() saves the text through RecordHistoryManager. When
 * request code 300 returns, it posts a type 4 RecordEvent carrying the saved text to
 * RecordsActivity and finishes.
 */
package com.app.ui.activity.me.pat.record;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.manager.me.record.RecordHistoryManager;
import com.app.net.res.me.record.RecordHistoryRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.event.RecordEvent;
import com.app.ui.view.MaxEditextLayout;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class RecordHistoryActivity extends NormalActionBar {

    @BindView(R.id.type_name_tv)
    TextView typeNameTv;
    @BindView(R.id.max_editext_layout)
    MaxEditextLayout etLayout;
    private String patId;
    /**
     * Kept as a field so that OnBack posts exactly the text that was sent, not whatever is in the
     * box later.
     */
    private String content;//病史详情
    /**
     * Read without a null check in initview. RecordsActivity always passes a non-null instance.
     */
    private RecordHistoryRes recordResult;
    private RecordHistoryManager manager;
    /**
     * History index: 0 is the current illness, 1 past history, 2 family history and 3 allergy
     * history. The same order is used by RecordsActivity.updateHistoryType.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        ButterKnife.bind(this);
        setBarBack();
        // Integer.valueOf throws NumberFormatException if "arg0" is missing or not a number.
        type = Integer.valueOf(getStringExtra("arg0"));
        patId = getStringExtra("arg1");
        recordResult = (RecordHistoryRes) getObjectExtra("bean");
        setBarColor();
        // The input is limited to 200 characters, which matches the hint text.
        etLayout.setMaxLength(200);
        etLayout.setHintText("请输入病历详情（200字内）");
        initview();
        setBarTvText(2, "保存");
    }

    @Override
    protected void option() {
        // The manager is created on the first save and reused when saving again.
        if (manager == null) {
            manager = new RecordHistoryManager(this);
        }
        // The text is read and stored before the request, so that OnBack can use it.
        content = etLayout.getText().toString();
        manager.save(patId, type, content);
        dialogShow();
        manager.request();
    }

    /**
     * Any index outside 0 to 3 leaves the title, prompt and text unset.
     */
    private void initview() {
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
    public void OnBack(int requestCode, Object result, String error, String action) {
        // The dialog is closed first, for every request code.
        dialogDismiss();
        switch (requestCode) {
            // Code 300 is treated as a successful save. The event type 4 tells RecordsActivity to
            // update the field it last opened.
            case 300:
                RecordEvent event = new RecordEvent();
                event.targetClass = RecordsActivity.class;
                event.type = 4;
                event.content = content;
                EventBus.getDefault().post(event);
                finish();
                break;
        }
        super.OnBack(requestCode, result, error, action);
    }

}
