/*
 * Shows one page of appointment records, filtered by a status code, in a pull-to-refresh list.
 * onViewCreated inflates and binds the views, then initView wires the adapter and refresh
 * listener, builds the request task and fires the first request. Every request, whether at startup
 * or from a swipe, goes through doRequest, which sets the task's status from type before calling
 * request. Results come back through the four-argument OnBack, which fills the adapter or marks
 * loading as failed and then stops the refresh spinner. Tapping a row opens the detail screen, and
 * the two-argument OnBack lets a caller mark a row read or remove it by id.
 */
package com.app.ui.pager.plus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.plus.AppointmentListTask;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.plus.PlusDetailActivity;
import com.app.ui.adapter.plus.PlusListAdapter;
import com.app.ui.pager.BasePager2;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.EmptyViewFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

public class PlusPager extends BasePager2 implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private PlusListAdapter adapter;
    private AppointmentListTask plusListManager;

    /**
     * Page index given at construction; getListType maps it to the status string sent with each
     * request.
     */
    private int type;

    public PlusPager(BaseActivity baseActivity, int pageType) {
        super(baseActivity, true);
        this.type = pageType;
    }

    @Override
    protected View onViewCreated() {
        View view = View.inflate(baseActivity, R.layout.plus_pager_layout, null);
        // Binding must come before initView, because initView dereferences rv and refreshLayout.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        // SwipeRefreshLayout的初始化
        refreshLayout.setColorSchemeColors(0xFF65D6FF);//设置主题颜色
        refreshLayout.setOnRefreshListener(this);

        plusListManager = new AppointmentListTask(this);

        rv.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new PlusListAdapter();
        rv.setAdapter(adapter);

        plusListManager.setNumStatus(getListType(type));

        adapter.setEmptyView(EmptyViewFactory.getInstance().createEmptyView(baseActivity, 4));
        adapter.setOnRecyclerViewItemClickListener(this);

        isViewloading = true;

        // The task is replaced here after setNumStatus was applied to the previous instance, but
        // doRequest sets the status again on this one, so the first request still carries the
        // page's filter.
        plusListManager = new AppointmentListTask(this);

        doRequest();
    }

    @Override
    public void OnBack(int taskID, Object data, String submitData, String msg) {
        // Only task ID 45641 is handled as a list load, and its data is cast to a list of
        // appointment DTOs; any other ID marks the page as failed.
        switch (taskID) {
            case 45641:
                loadingSucceed();
                List<AppointmentOutpatientDTO> resData = (List<AppointmentOutpatientDTO>) data;
                adapter.setNewData(resData);
                break;
            default:
                loadingFailed();
                break;
        }
        // Runs for both outcomes so the swipe spinner stops whether or not the load succeeded.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        super.OnBack(taskID, data, submitData, msg);
    }

    @Override
    public void doRequest() {
        // Guards calls that arrive before initView has created the task.
        if (plusListManager == null) {
            return;
        }
        // Reapplied on every call so each request filters by this page's status.
        plusListManager.setNumStatus(getListType(type));
        plusListManager.request();
    }

    @Override
    public void onRefresh() {
        doRequest();
    }

    @Override
    public void onItemClick(View view, int position) {
        AppointmentOutpatientDTO dto = adapter.getItem(position);
        String plusId = dto.id;
        // A row counts as read when docReadTime is non-null; the flag reaches the detail screen as
        // the string "true" or "false".
        boolean readStatus = dto.docReadTime != null;

        ActivityNavigator.startActivity(PlusDetailActivity.class, plusId, String.valueOf(readStatus));
    }

    /**
     * Callback from outside the list: type 4 marks the row with this id as read, type 5 removes
     * it, and any other type is ignored.
     */
    public void OnBack(int type, String id) {
        switch (type) {
            case 4:
                adapter.setRead(id);
                break;
            case 5:
                adapter.setDelete(id);
                break;
        }
    }

    /**
     * Example: type 1 gives "AGREED"; any value outside 0 to 2 gives an empty string.
     */
    public String getListType(int type) {
        switch (type) {
            case 0:
                return "APPLYING";
            case 1:
                return "AGREED";
            case 2:
                return "REFUSED";
            default:
                return "";
        }
    }
}
