/*
 * Second step of building an examination order: lists the projects for the type already chosen and
 * lets the user pick several. The ExamineDetails bean passed in supplies examineType and
 * examineTypeId; the id drives the request. Each tap toggles a row in the adapter and refreshes
 * the count hint. The next button needs at least one selection, then stores the selected projects
 * in the bean and passes it to ExamineBillingActivity.
 */
package com.app.ui.activity.me.examine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.examine.ExamineProjectRequest;
import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.examine.ExamineProjectAdapter;
import com.app.ui.bean.ExamineDetails;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.ToastUtil;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择检验检查项目
 */
public class ExamineProjectActivity extends NormalActionBar implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.option_hint_tv)
    TextView optionHintTv;

    private ExamineProjectRequest manager;
    private ExamineProjectAdapter adapter;
    /**
     * The bean received from the intent; it is carried on to the next screen with options filled
     * in.
     */
    private ExamineDetails ed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_project,true);
        ButterKnife.bind(this);

        setBarBack();
        setBarColor();
        ed =(ExamineDetails)getObjectExtra("bean");
        // "1" gives the inspection title and "2" the check title; these are two separate ifs, and
        // any other value leaves the title unset.
        if("1".equals(ed.examineType)){
            setBarTvText(1,"选择检验项目");
        }if("2".equals(ed.examineType)){
            setBarTvText(1,"选择检查项目");
        }

        manager =new ExamineProjectRequest(this);
        manager.setInspectionTypeId(ed.examineTypeId);
        adapter =new ExamineProjectAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String error) {
        if(300!=what){
            loadingFailed();
        }else{
            loadingSucceed();
            // Called before the items are set, so the hint shows the adapter's selection count at
            // that moment.
            setHint();
            List<ExamineProjectRes> data = (List<ExamineProjectRes>) object;
            adapter.setItems(data);
        }
        super.OnBack(what, object, url, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.toggleSelect(position);
        setHint();
    }

    /**
     * Builds the count label; for example, type "2" with 3 selected gives "已添加检查3项", and an
     * unknown type leaves the action word empty.
     */
    private void setHint(){
        int count =adapter.getSelectedCount();
        String action= "";
        if("1".equals(ed.examineType)){
            action="检验";
        }
        if("2".equals(ed.examineType)){
            action="检查";
        }
        optionHintTv.setText("已添加"+action+count+"项");
    }

    @OnClick(R.id.next_tv)
    public void onViewClicked() {
        int count =adapter.getSelectedCount();
        // With nothing selected, only a toast appears and the screen stays.
        if(count==0){
            ToastUtil.showToast("请选择项目");
        }else{
            ArrayList<ExamineProjectRes> pros = adapter.getSelectedProjects();
            // Writes the selection into the shared bean so the billing screen receives both the
            // type and the projects.
            ed.options = pros;
            ActivityNavigator.startActivity(ExamineBillingActivity.class,ed);
        }
    }
}
