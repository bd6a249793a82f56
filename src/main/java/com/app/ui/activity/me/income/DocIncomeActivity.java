/*
 * Shows a doctor's income as a paged, pull-to-refresh list with a header holding two amounts.
 * onCreate wires the adapter, the loading listener and the header, then makes the first request
 * through IncomeTask. Every response comes back in OnBack. On the first page it fills the header
 * and replaces the list; on later pages it appends. The listener decides whether a load starts
 * over or continues by resetting the task's page before calling doRequest.
 */
package com.app.ui.activity.me.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.income.IncomeTask;
import com.app.net.res.me.income.IncomeRes;
import com.app.net.res.me.income.IncomeSourceRes;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.me.DocIncomeAdapter1;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.List;

/**
 * 医生收入中心
 */
public class DocIncomeActivity extends NormalActionBar {

    private IncomeTask manager;
    private TextView incomeTotalTv;
    private TextView incomeExtractTv;


    @BindView(R.id.lv)
    RefreshMoreList lv;

    private DocIncomeAdapter1 adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "我的收入");
        ButterKnife.bind(this);
        adapter = new DocIncomeAdapter1();
        lv.setAdapter(adapter);
        lv.setOnLoadingListener(new IncomeRefreshListener());
        // The header must be inflated before the first request so that incomeTotalTv and
        // incomeExtractTv exist when OnBack calls setDate.
        addhead();
        manager = new IncomeTask(this);
        doRequest();
    }


    private void addhead() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.list_head_doc_income, null);
        incomeTotalTv = (TextView) inflate.findViewById(R.id.income_total_tv);
        incomeExtractTv = (TextView) inflate.findViewById(R.id.income_extract_tv);
        lv.addHeaderView(inflate);
    }


    @Override
    protected void doRequest() {
        manager.request();
    }

    /**
     * Converts two server strings to display values, for example allAmount "12345" becomes 123.45
     * and "100" becomes 1.0, because String.valueOf prints the float as it is.
     */
    private void setDate(String allAmount, String balance) {
        // 金额以分为单位，显示时换算为元
        float totalAmount = NumberUtils.toFloat(allAmount, 0f) / 100;
        incomeTotalTv.setText(String.valueOf(totalAmount));

        float withdrawn_amount = NumberUtils.toFloat(balance, 0f) / 100;
        incomeExtractTv.setText(String.valueOf(withdrawn_amount));

    }

    @Override
    public void OnBack(int what, Object objData, String strMsg, String url) {
        // 300 marks a successful response; any other code switches the page to its failed state.
        if (what != 300) {
            loadingFailed();
        } else {
            IncomeRes incomeRes = (IncomeRes) objData;
            List<IncomeSourceRes> incomeList = incomeRes.list;
            if (manager.isFirstPage()) {
                setDate(incomeRes.allAmount, incomeRes.balance);
                adapter.setItems(incomeList);
            } else {
                adapter.addItems(incomeList);
            }
            //设置是否可以上拉加载更多
            lv.setLoadMore(manager.hasMore());
            loadingSucceed();
        }
        // Runs for success and failure alike so the list leaves its refreshing or loading-more
        // state.
        lv.OnRenovationComplete();
        super.OnBack(what, objData, strMsg, url);
    }


    /**
     * 上啦加载与下拉更新数据的监听类
     */
    class IncomeRefreshListener implements RefreshMoreList.OnLoadingListener {
        @Override
        public void onLoading(boolean requestData) {
            if (requestData) {
                manager.resetPage();
            }
            doRequest();
        }
    }
}
