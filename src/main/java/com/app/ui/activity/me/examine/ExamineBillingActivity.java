/*
 * Screen for issuing a test or examination order for one patient, built from an ExamineDetails
 * passed as the "bean" extra. examineType "1" or "2" chooses the title, and only "1" shows and
 * requires the sample-type editor. Patient data comes either from the extra, when patCardNumbrId
 * is set, or from an ExaminePatRequest whose code 300 reply fills the patient header and the
 * ExamineBillingRequest. Project rows toggle their selection in ed by index. option() checks the
 * form and sends the order, and a code 900 reply posts the result to the chat or consult screen
 * and opens it.
 */
package com.app.ui.activity.me.examine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.examine.ExamineBillingRequest;
import com.app.net.examine.ExaminePatRequest;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.net.res.pat.PatCard;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.data.ChatEvent;
import com.app.ui.data.ConsultEvent;
import com.app.ui.view.MaxEditextLayout;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 开检查单
 */
public class ExamineBillingActivity extends NormalActionBar {
    @BindView(R.id.examine_type_name_tv)
    TextView examineTypeNameTv;
    @BindView(R.id.examine_projects_ll)
    LinearLayout examineProjectsLl;
    @BindView(R.id.pat_name_tv)
    TextView patNameTv;
    @BindView(R.id.pat_phone_tv)
    TextView patPhoneTv;
    @BindView(R.id.pat_number_id_tv)
    TextView patNumberIdTv;
    @BindView(R.id.pat_card_id_tv)
    TextView patCardIdTv;
    @BindView(R.id.ill_type_el)
    MaxEditextLayout illTypeEl;
    @BindView(R.id.ill_main_el)
    MaxEditextLayout illMainEl;
    @BindView(R.id.ill_diagnose_el)
    MaxEditextLayout illDiagnoseEl;
    @BindView(R.id.ill_remark_el)
    MaxEditextLayout illRemarkEl;
    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_time_tv)
    TextView docTimeTv;
    @BindView(R.id.ill_main_tv)
    TextView illMainTv;
    @BindView(R.id.ill_diagnose_tv)
    TextView illDiagnoseTv;
    @BindView(R.id.ill_remark_tv)
    TextView illRemarkTv;

    /**
     * Created only when patient data must be fetched; doRequest uses it without a null check.
     */
    private ExaminePatRequest manager;
    private ExamineDetails ed;
    /**
     * Created by either setPat overload. option() uses it without a null check, so patient data
     * must be loaded before the order can be sent.
     */
    private ExamineBillingRequest examineBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_details, true);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        ed = (ExamineDetails) getObjectExtra("bean");
        if ("1".equals(ed.examineType))
            setBarTvText(1, "开检验单");
        if ("2".equals(ed.examineType))
            setBarTvText(1, "开检查单");
        setBarTvText(2, "确认开单");
        setInitView();
        // If the extra already carries the card number, the patient is shown at once and no
        // request is made.
        if (!TextUtils.isEmpty(ed.patCardNumbrId)) {
            loadingSucceed();
            setPat(ed.patCradName, ed.patCardPhone, ed.patCardNumbrId, ed.patCardIllId);
        } else {
            manager = new ExaminePatRequest(this);
            manager.setPatId(ed.patId);
            doRequest();
        }
    }

    @Override
    protected void doRequest() {
        manager.send();
    }

    /**
     * Hides the doctor, time and read-only text rows, so only the editors are visible. It also
     * builds the project rows from ed.options.
     */
    private void setInitView() {
        docNameTv.setVisibility(View.GONE);
        docTimeTv.setVisibility(View.GONE);
        illMainTv.setVisibility(View.GONE);
        illDiagnoseTv.setVisibility(View.GONE);
        illRemarkTv.setVisibility(View.GONE);
        findViewById(R.id.ill_type_content_tv).setVisibility(View.GONE);

        examineTypeNameTv.setText(ed.examineTypeName);
        setExamineProject();

        illMainEl.setHintText("可不填");
        illMainEl.setMaxLength(200);
        illMainEl.setMaxLines(5);
        illMainEl.setTextSize(14);

        illDiagnoseEl.setHintText("必填");
        illDiagnoseEl.setMaxLength(200);
        illDiagnoseEl.setMaxLines(5);
        illDiagnoseEl.setTextSize(14);

        illRemarkEl.setHintText("可不填");
        illRemarkEl.setMaxLength(200);
        illRemarkEl.setMaxLines(5);
        illRemarkEl.setTextSize(14);

        // Type "1" prefills the sample-type editor from ed.getSampleTypes(). For other types the
        // editor, its label and its divider are all hidden.
        if ("1".equals(ed.examineType)) {
            illTypeEl.setHintText("必填");
            illTypeEl.setText(ed.getSampleTypes());
            illTypeEl.setMaxLength(200);
            illTypeEl.setMaxLines(5);
            illTypeEl.setTextSize(14);
        } else {
            illTypeEl.setVisibility(View.GONE);
            findViewById(R.id.ill_type_tv).setVisibility(View.GONE);
            findViewById(R.id.ill_type_view).setVisibility(View.GONE);
        }

    }

    private void setExamineProject() {
        ArrayList<ExamineProjectRes> options = ed.options;
        // Each option becomes a row whose view id is its list index. For example, the third option
        // gets id 2, and onClick(int) finds it again with getChildAt(2).
        for (int i = 0; i < options.size(); i++) {
            ExamineProjectRes op = options.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_examine_project_name, null);
            examineProjectsLl.addView(view);
            TextView projectNameTv = (TextView) view.findViewById(R.id.project_name_tv);
            projectNameTv.setText(op.itemName);
            view.setId(i);
            view.setOnClickListener(this);
        }
    }

    private void setPat(PatCard card) {
        patNameTv.setText(card.commpatName);
        patPhoneTv.setText(card.commpatMobile);
        patNumberIdTv.setText(card.commpatIdcard);
        // getCompatRecord supplies the record-number text shown for a fetched card.
        patCardIdTv.setText(card.getCompatRecord());
        if (examineBillingManager == null)
            examineBillingManager = new ExamineBillingRequest(this);
        examineBillingManager.fillPatInfo(card);
    }

    private void setPat(String commpatName, String commpatMobile, String commpatIdcard, String compatlllCard) {
        patNameTv.setText(commpatName);
        patPhoneTv.setText(commpatMobile);
        patNumberIdTv.setText(commpatIdcard);
        // An empty record number becomes placeholder text. That text is shown, and it is also
        // passed to setPatInfo.
        if (TextUtils.isEmpty(compatlllCard))
            compatlllCard = "暂未绑定病案号";
        patCardIdTv.setText(compatlllCard);
        // Always creates a new request, unlike the PatCard overload, which reuses an existing one.
        examineBillingManager = new ExamineBillingRequest(this);
        examineBillingManager.setPatInfo(commpatName, commpatMobile, commpatIdcard, compatlllCard);
    }

    @Override
    protected void onClick(int id) {
        // Ids of other views are large resource ids, at least the row count, so only project rows
        // get past this check.
        if (id >= examineProjectsLl.getChildCount())
            return;
        View view = examineProjectsLl.getChildAt(id);
        // setChangeProjectId toggles the option at this index; its result picks the icon,
        // pay_option_true when true and pay_option_false when false.
        boolean cancel = ed.setChangeProjectId(String.valueOf(id));
        ImageView optionIv = (ImageView) view.findViewById(R.id.option_iv);
        optionIv.setImageResource(cancel ? R.mipmap.pay_option_true : R.mipmap.pay_option_false);
    }

    @Override
    protected void option() {
        // Checks run in order: diagnosis first, then at least one project, then sample types (only
        // for type "1"). The first failure shows a toast and stops.
        String diagnose = illDiagnoseEl.getText();
        if (TextUtils.isEmpty(diagnose)) {
            ToastUtil.show("请填写初步诊断");
            return;
        }
        if (ed.getOptionCount() == 0) {
            ToastUtil.show("请选择项目");
            return;
        }
        String illMain = illMainEl.getText();
        String remark = illRemarkEl.getText();
        String samplTypes = illTypeEl.getText();
        if (TextUtils.isEmpty(samplTypes) && "1".equals(ed.examineType)) {
            ToastUtil.show("请输入标本种类");
            return;
        }
        examineBillingManager.fillBillingDetails(ed, samplTypes, illMain, diagnose, remark);
        dialogShow();
        examineBillingManager.send();
    }


    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        // Dismisses the dialog for every reply, including the patient fetch, for which no dialog
        // was shown.
        dialogDismiss();
        switch (what) {
            case 300:
                // Code 300 is the patient fetch: it fills the header and billing request, then
                // shows the loaded content.
                setPat((PatCard) object);
                loadingSucceed();
                break;
            case 900:
                ExamineBillingRes res = (ExamineBillingRes) object;
                // An empty consultId sends a type 4 ChatEvent keyed by patId to ChatActivity.
                // Otherwise a type 12 ConsultEvent keyed by consultId goes to
                // ConsultDetailsActivity2. In both cases the event is posted before the screen
                // opens with clear-top.
                if (TextUtils.isEmpty(ed.consultId)) {
                    ChatEvent chatEvent = new ChatEvent();
                    chatEvent.billing = res;
                    chatEvent.type = 4;
                    chatEvent.targetClass = ChatActivity.class;
                    chatEvent.id = ed.patId;
                    EventBus.getDefault().post(chatEvent);
                    ActivityNavigator.startActivityClearTop(ChatActivity.class, "norest");
                } else {
                    ConsultEvent event2 = new ConsultEvent();
                    event2.billing = res;
                    event2.type = 12;
                    event2.targetClass = ConsultDetailsActivity2.class;
                    event2.id = ed.consultId;
                    EventBus.getDefault().post(event2);
                    ActivityNavigator.startActivityClearTop(ConsultDetailsActivity2.class, "norest");
                }
                break;
            // Any other code, including a failed order send, switches the screen to its
            // loading-failed state.
            default:
                loadingFailed();
                break;
        }
        super.OnBack(what, object, url, msg);
    }
}
