/*
 * Shows the details of one examination order, loaded from the server by id. onCreate reads the
 * title and order id from the intent extras, sets up an ExamineDetailsRequest with that id and
 * sends it. OnBack then hides the progress dialog and, on result code 300, casts the result to
 * ExamineDetailsRes and fills the views through setData. setData covers the patient, doctor,
 * symptom, diagnosis and remark fields, using placeholder text for empty values. It also adds one
 * row per comma-separated item name.
 */
package com.app.ui.activity.me.examine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.examine.ExamineDetailsRequest;
import com.app.net.res.me.examine.ExamineDetailsRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.view.MaxEditextLayout;
import com.app.utiles.date.DateFormatter;
import com.gj.eye.doctor.R;

/**
 * 检验检查单详情
 */
public class ExamineDetailsActivity extends NormalActionBar{

    @BindView(R.id.examine_type_name_tv)    //检验/检查类型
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
    @BindView(R.id.ill_type_content_tv)
    TextView illTypeContentTv;

    /**
     * Created in onCreate and given the order id before the first doRequest; doRequest depends on
     * it being set.
     */
    private ExamineDetailsRequest manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_details,true);
        ButterKnife.bind(this);

        setBarBack();
        setBarColor();

        // Extra "arg0" holds the bar title and "arg1" holds the order id sent with the request.
        String title =getStringExtra("arg0");
        String id = getStringExtra("arg1");

        setBarTvText(1,title);
        // Runs before any data arrives, so the editable layouts are hidden while loading and only
        // the plain TextViews show values.
        setInitView();
        manager =new ExamineDetailsRequest(this);
        manager.setId(id);
        doRequest();

    }


    @Override
    protected void doRequest() {
        manager.request();
    }


    /**
     * Hides the four MaxEditextLayout inputs, leaving a read-only screen.
     */
    private void setInitView(){
        illTypeEl.setVisibility(View.GONE);
        illMainEl.setVisibility(View.GONE);
        illDiagnoseEl.setVisibility(View.GONE);
        illRemarkEl.setVisibility(View.GONE);
    }

    private void setData(ExamineDetailsRes data){
        String type =data.type;
        // Only the "INSPECT" type shows a sample type. For any other type, the content view, its
        // label and the divider are all hidden; the label and divider are not bound fields, so
        // they are looked up by id.
        if("INSPECT".equals(type)){
            illTypeContentTv.setText(data.sampleType);
        }else{
            illTypeContentTv.setVisibility(View.GONE);
            findViewById(R.id.ill_type_tv).setVisibility(View.GONE);
            findViewById(R.id.ill_type_view).setVisibility(View.GONE);

        }
        /**
         * 就诊症状
         */
        String iss =data.symptom;
        // A null or empty symptom shows the "未填写" placeholder, as the remark does below; diagnosis
        // has no such fallback.
        iss = TextUtils.isEmpty(iss)?"未填写":iss;
        illMainTv.setText(iss);
        illDiagnoseTv.setText(data.diagnosis);
        String ir =data.remark;
        ir = TextUtils.isEmpty(ir)?"未填写":ir;
        illRemarkTv.setText(ir);
        docNameTv.setText(data.docName);
        docTimeTv.setText(DateFormatter.formatDate(data.createTime, DateFormatter.dateFormat));

        patNameTv.setText(data.commpatName);
        patPhoneTv.setText(data.commpatPhone);
        patNumberIdTv.setText(data.commpatIdcard);
        String itn =data.compatRecord;
        // An empty record number shows the "暂未绑定病案号" placeholder instead of a blank.
        itn=TextUtils.isEmpty(itn)?"暂未绑定病案号":itn;
        patCardIdTv.setText(itn);


        /**
         * 检验检查类型
         */
        examineTypeNameTv.setText(data.inspectionTypeName);

        // Each comma-separated name becomes its own row, so "A,B" adds two rows.
        setExamineProject(data.inspectionItemName.split(","));
    }

    /**
     * Rows are appended without clearing examineProjectsLl first, so each call adds another set of
     * rows.
     */
    private void setExamineProject(String[] options){
        for (int i = 0;i<options.length;i++){
            // With a null root, the inflater ignores the layout_* attributes on the item's root
            // view, and addView then applies the container's default params.
            View v = LayoutInflater.from(this).inflate(R.layout.item_examine_project_name,null);
            examineProjectsLl.addView(v);
            TextView textView = (TextView) v.findViewById(R.id.project_name_tv);
            View showView = v.findViewById(R.id.option_iv);
            // Rows on this screen only list names, so the option indicator is hidden on each one.
            showView.setVisibility(View.GONE);
            String name =options[i];
            textView.setText(name);
        }

    }

    @Override
    public void OnBack(int what, Object object, String url, String error) {
        dialogDismiss();
        // Code 300 is the success case; every other code calls loadingFailed and leaves the views
        // unfilled.
        if(300!=what){
            loadingFailed();
        }else{
            ExamineDetailsRes data = (ExamineDetailsRes) object;
            setData(data);
            loadingSucceed();
        }

        // Runs for both outcomes, after this screen has handled its own state.
        super.OnBack(what, object, url, error);
    }
}
