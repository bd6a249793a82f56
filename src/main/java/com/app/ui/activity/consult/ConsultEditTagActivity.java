/*
 * Screen where a consult's illness label is edited, or where the consult is marked as featured
 * together with that label. The extra arg0 sets the mode: "1" is edit mode with a save button, and
 * any other value shows the feature control. Both requests are tagged with the label text, and on
 * success an EventBus event is posted to the consult detail and pager screens.
 */
package com.app.ui.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.consult.ConsultActionTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.data.ConsultEvent;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

public class ConsultEditTagActivity extends NormalActionBar {

    /**
     * Runs both the label change and the feature request. Each is tagged with the label so OnBack
     * can read it back.
     */
    private ConsultActionTask manager;

    private String type, consultId, illName;

    @BindView(R.id.tag_et)
    EditText tagEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_edit_tag);
        ButterKnife.bind(this);
        setBarColor();
        setBarBack();
        // arg0 is the mode, arg1 the consult id, and arg2 the current label, which may be empty.
        type = getStringExtra("arg0");
        consultId = getStringExtra("arg1");
        illName = getStringExtra("arg2");

        // Edit mode puts a save button in the bar and hides the feature hint and button.
        if ("1".equals(type)) {
            setBarTvText(1, "编辑疾病标签");
            setBarTvText(2, "保存");
            findViewById(R.id.chosen_hint_tv).setVisibility(View.GONE);
            findViewById(R.id.chosen_tv).setVisibility(View.GONE);
        } else {
            setBarTvText(1, "设为精选");
        }
        if (!TextUtils.isEmpty(illName)) {
            tagEt.setText(illName);
            // Puts the cursor at the end of the prefilled label.
            tagEt.setSelection(illName.length());
        }
        manager = new ConsultActionTask(this);
    }

    /**
     * Bar button. It saves the edited label, and the label text becomes the request tag.
     */
    @Override
    protected void option() {
        illName = tagEt.getText().toString();
        manager.modifyIllness(consultId, illName);
        manager.requestWithTag(illName);
        dialogShow();
    }

    @Override
    @OnClick(R.id.chosen_tv)
    public void onClick(View view) {
        super.onClick(view);
        // The feature button sends the consult id with the current label text, tagged with that
        // label.
        if (view.getId() == R.id.chosen_tv) {
            illName = tagEt.getText().toString();
            manager.setChoice(consultId, illName);
            manager.requestWithTag(illName);
            dialogShow();
        }
    }

    @Override
    public void OnBack(int what, Object obj, String message, String bizType) {
        // The progress dialog is closed for every result, success or failure.
        dialogDismiss();
        switch (what) {
            case 600:
                // Only modes "1", "2" and "3" react to success, and any other mode stays on this
                // screen.
                if ("1".equals(type)) {
                    ConsultEvent event = new ConsultEvent();
                    event.addTargetClasses(ConsultDetailsActivity2.class, ConsultPagerActivtity.class);
                    event.type = 1;
                    // bizType is the request tag, which is the saved label text.
                    event.illName = bizType;
                    event.consultId = consultId;
                    EventBus.getDefault().post(event);
                    finish();
                }
                if ("2".equals(type)) {
                    ConsultEvent event = new ConsultEvent();
                    event.addTargetClasses(ConsultPagerActivtity.class, ConsultDetailsActivity2.class);
                    event.type = 2;
                    EventBus.getDefault().post(event);
                    // Mode "2" goes back to the consult pager and clears the screens above it
                    // instead of just finishing.
                    ActivityNavigator.startActivityClearTop(ConsultPagerActivtity.class);
                }
                if ("3".equals(type)) {
                    ConsultEvent event = new ConsultEvent();
                    event.addTargetClasses(ConsultPagerActivtity.class, ConsultDetailsActivity2.class);
                    // Modes "2" and "3" both post event type 2 and carry no label or consult id.
                    event.type = 2;
                    EventBus.getDefault().post(event);
                    finish();
                }

                break;
            default:
                break;
        }
        super.OnBack(what, obj, message, "");
    }

}
