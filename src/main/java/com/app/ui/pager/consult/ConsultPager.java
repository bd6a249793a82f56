/*
 * Shows a paged consult list whose source is chosen by consultType. It loads the next page on
 * scroll, restarts on pull-down and opens ConsultDetailsActivity2 for a tapped row. Results arrive
 * in OnBack, where a first page replaces the adapter rows and later pages are appended. onData
 * takes string events whose first element is a numeric type, and either patches single rows in the
 * adapter or reloads from the start.
 */
package com.app.ui.pager.consult;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.consult.ConsultListTask;
import com.app.net.consult.UnreadConsultCountTask;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.adapter.consult.ConsultAdapter2;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.List;

public class ConsultPager extends BasePager2 implements AdapterView.OnItemClickListener  {

    private int consultType;
    private ConsultAdapter2 adapter;
    private ConsultListTask consultManager;

    @BindView(R.id.lv)
    RefreshMoreList lv;
    public ConsultPager(BaseActivity baseActivity,int consultType) {
        super(baseActivity,true);
        this.consultType=consultType;
    }

    @Override
    protected View onViewCreated() {
        View root = View.inflate(baseActivity, R.layout.view_list, null);
        ButterKnife.bind(this,root);
        adapter = new ConsultAdapter2(baseActivity,consultType);
        lv.setAdapter(adapter);
        lv.setOnLoadingListener(new LoadMoreListener());
        lv.setOnItemClickListener(this);
        consultManager = new ConsultListTask(this);
        // 0 and 2 pick the doctor's own lists, while 1 and 3 also need the logged-in doctor's
        // deptId; any other value sets no list mode before the first load.
        switch(consultType){
            case 0:
                consultManager.useMyPendingList();
                break;
            case 1:
                Doc user = baseApplication.getDocUser();
                consultManager.useAllList(user.deptId);
                break;
            case 2:
                consultManager.useMyProcessingList();
                break;
            case 3:
                Doc user2 = baseApplication.getDocUser();
                consultManager.useMyChoiceList(user2.deptId);
                break;
        }
        doRequest();
        return root;
    }

    @Override
    public void doRequest() {
        consultManager.load();
    }

    @Override
    public void doRequestRest() {
        // onData can call this before onViewCreated has built the task, so it returns early in
        // that case.
        if(consultManager==null){
            return;
        }
        consultManager.reset();
        doRequest();
    }

    @Override
    public void OnBack(int requestCode, Object data, String errCode, String error) {
        switch (requestCode){
            // Code 500 carries a page of ConsultsRes and isRefresh tells whether it is the first
            // page. Only a first page for types 0 and 2 refreshes the shared unread counter.
            case 500:
                List<ConsultsRes> list = (List<ConsultsRes>) data;
                boolean refresh = consultManager.isRefresh();
                if(refresh&&(consultType==0||consultType==2)){
                    UnreadConsultCountTask.getInstance().refresh();
                }
                if(refresh){
                    adapter.setItems(list);
                }else{
                    adapter.addItems(list);
                }
                lv.setLoadMore(consultManager.hasMore());
                // The empty message shows only when a first page has no items; an empty later page
                // keeps the rows already shown.
                loadingSucceed(refresh&&list.size()==0,"暂时没有问诊");
                break;
            case 501:
                loadingFailed();
                break;
        }
        // Runs for every request code, so the list's refresh or load-more indicator ends even
        // after a failed load (501).
        lv.OnRenovationComplete();
        super.OnBack(requestCode, data, errCode, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultsRes consultsRes = (ConsultsRes) adapter.getItem(position);
        ActivityNavigator.startActivity(ConsultDetailsActivity2.class,consultsRes.getConsultId());
    }

    class LoadMoreListener implements RefreshMoreList.OnLoadingListener {

        /**
         * Pull-down resets paging before loading, while a scroll load continues from the current
         * page.
         */
        @Override
        public void onLoading(boolean isRefresh) {
            if (isRefresh) {
                consultManager.reset();
            }
            doRequest();
        }

    }

    @Override
    public void onData(String... data) {
        // data[0] is the event type and data[1] onward are its arguments. Events that arrive
        // before the adapter exists are dropped, and so are types with no case.
        int type= NumberUtils.parseInt(data[0]);
        if(adapter==null){
            return;
        }
        switch(type){
            case 1:
                adapter.onReplyReceived(data[1],data[2]);
                break;

            // Type 2 reloads only the type 3 list, while types 3 to 5 reload any list.
            case 2:
                if(consultManager==null){
                    return;
                }
                if(consultType==3){
                    doRequestRest();
                }
                break;

            case 3:
            case 4:
            case 5:
                doRequestRest();
                break;

            case 6:
                adapter.updateReadAndPraiseCount(data[1],data[2],data[3]);
                break;

            case 7:
                adapter.updateIllnessName(data[1],data[2]);
                break;

            case 8:
                adapter.updateReplyCount(data[1],data[2]);
                break;

            case 9:
                adapter.removeConsult(data[1]);
                break;

            case 10:
            case 11:
                adapter.markConsultRead(data[1]);
                break;

            case 12:
                adapter.markConsultClosed(data[1]);
                break;
        }

    }





}
