/*
 * Lists patients from the local database in a PatsLayout. Subclasses create an adapter in
 * onInitData and pass it to initAdapter, which installs it and does the first database load.
 * loadPats dereferences adapter, so it must not run before initAdapter. Pulling or loading more on
 * the list starts a forced remote refresh, and its outcome later arrives through handleLoadResult,
 * which rereads the database.
 */
package com.app.ui.pager.pat;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.PatDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.BasePatsAdapter;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.function.PatsLayout;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

import java.util.List;

public class BasePatsPager extends BasePager2 implements AdapterView.OnItemClickListener {
    @BindView(R.id.pats_layout)
    PatsLayout patsLayout;
    private BasePatsAdapter adapter;

    public BasePatsPager(BaseActivity baseActivity) {
        super(baseActivity, true);
    }

    @Override
    protected View onViewCreated() {
        View v = View.inflate(baseActivity, R.layout.page_pats, null);
        ButterKnife.bind(this, v);

        RefreshMoreList listview = patsLayout.getListView();
        listview.setOnLoadingListener(new PatsLoadingListener());
        listview.setOnItemClickListener(this);
        // Hands the list's own swipe layout to PatsLayout so both control the same refresh
        // indicator.
        patsLayout.setSwipeRefreshLayout(listview.getSwipeLayout());
        return v;
    }

    protected void initAdapter(BasePatsAdapter adapter) {
        this.adapter = adapter;
        patsLayout.setAdapter(adapter);
        loadPats();
    }

    @Override
    public void doRequest() {
        PatGroupListManager.getInstance().forceRemote().refresh();
    }

    protected void loadPats() {
        List<List<PatDetails>> data = PatDBManager.getPatLists();
        adapter.setData(data);
        // Counted after setData so the empty flag given to loadingSucceed reflects the freshly
        // loaded lists.
        boolean empty = adapter.getCount() == 0;
        loadingSucceed(empty);

    }


    /**
     * Types other than -1 and 0 are ignored. On -1 the database is reread only when the list is
     * empty, so rows already shown stay; on 0 it is always reread before the indicator stops.
     */
    public void handleLoadResult(int type) {
        switch (type) {
            case -1:
                // 加载更新失败
                RefreshMoreList listView = patsLayout.getListView();
                listView.OnRenovationComplete();
                if (adapter.getCount() == 0) loadPats();
                break;
            case 0:
                // 加载更新成功
                loadPats();
                patsLayout.getListView().OnRenovationComplete();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class PatsLoadingListener implements RefreshMoreList.OnLoadingListener {

        @Override
        public void onLoading(boolean isOverScroll) {
            // isOverScroll is ignored, so pull-to-refresh and load-more both trigger the same full
            // remote refresh.
            doRequest();
        }
    }
}
