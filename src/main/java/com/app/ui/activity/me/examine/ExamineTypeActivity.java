/*
 * First step of building an examination order: lists the inspection or check types and passes the
 * picked one on. The ExamineDetails bean from the intent decides, through examineType, which kind
 * of list the request asks for. On result code 300 the types fill the adapter. Tapping a row
 * copies its id and name into the bean and opens ExamineProjectActivity with it.
 */
package com.app.ui.activity.me.examine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.examine.ExamineTypeRequest;
import com.app.net.res.me.examine.ExamineTypeRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.examine.ExamineTypeAdapter;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import java.util.List;

public class ExamineTypeActivity extends NormalActionBar implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv)
    RefreshMoreList lv;


    private ExamineTypeRequest manager;
    private ExamineTypeAdapter adapter;
    private ExamineDetails ed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list,true);
        ButterKnife.bind(this);

        setBarBack();
        setBarColor();

        ed =(ExamineDetails)getObjectExtra("bean");

        manager =new ExamineTypeRequest(this);
        // Sets the request mode before doRequest runs; "1" asks for inspection types and "2" for
        // check types, and any other value sets neither mode.
        if("1".equals(ed.examineType)){
            setBarTvText(1,"选择检验类型");
            manager.selectInspectType();
        }
        if("2".equals(ed.examineType)){
            setBarTvText(1,"选择检查类型");
            manager.selectCheckType();
        }
        lv.setOnLoadingListener(null);
        adapter =new ExamineTypeAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list rather than by adapter index, so the list maps the
        // position itself.
        ExamineTypeRes res =(ExamineTypeRes)parent.getItemAtPosition(position);
        // These two fields are what ExamineProjectActivity reads to load and title its projects.
        ed.examineTypeId = res.id;
        ed.examineTypeName = res.inspectionName;
        ActivityNavigator.startActivity(ExamineProjectActivity.class,ed);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String error) {
        // Any code other than 300 counts as a failure and leaves the adapter empty.
        if(300!=what){
            loadingFailed();
        }else{
            loadingSucceed();
            List<ExamineTypeRes> data = (List<ExamineTypeRes>) object;
            adapter.setItems(data);
        }
        super.OnBack(what, object, url, error);
    }
}
