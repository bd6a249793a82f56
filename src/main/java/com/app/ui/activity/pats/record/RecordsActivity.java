/*
 * Shows a patient's health file: a header with patient details and four history texts, then a
 * paged list of medical records. Loading runs in two stages. doRequest first fetches the history
 * (result 702), and that handler creates the list task, after which doRequest and load-more fetch
 * record pages (result 300). Taps open RecordDetailActivity or RecordHistoryActivity. Those
 * screens report changes through EventBus RecordData events, which onBack applies using the list
 * position or history type stored when the screen was opened.
 */
package com.app.ui.activity.pats.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.manager.me.records.RecordHistoryTask;
import com.app.net.manager.me.records.RecordListTask;
import com.app.net.res.me.record.RecordHistoryRes;
import com.app.net.res.me.record.RecordVoRes;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.pat.record.HealthRecordAdapter;
import com.app.ui.data.RecordData;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详细档案ctivity    添加、详情、修改、列表
 */

public class RecordsActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Pat pat;
    private HealthRecordAdapter adapter;
    /**
     * Adapter position of the last record tapped; delete and update events apply to this position.
     */
    private int index;
    /**
     * Null until the history has loaded; doRequest uses its presence to choose which request to
     * send.
     */
    private RecordListTask manager;

    /**
     * Starts empty so a history row can be opened before loading ends; replaced when result 702
     * arrives.
     */
    private RecordHistoryRes recordHistoryRes;
    private RecordHistoryTask recordsHistoryManager;
    //头部信息加载
    View headView;
    TextView patNicknameTv, patNameTv, patSexOldAddressTv,
            historyIllTv, historyPastTv, historyFamilyTv, historyAllergicTv;
    ImageView patPicIv;
    /**
     * History item last opened, 0 to 3. setRecordUptate uses it to know which field the returned
     * text belongs to.
     */
    private int updateHistoryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records, true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so change events from the detail screens
        // reach onBack while this screen exists.
        EventBus.getDefault().register(this);
        setBarBack();
        setBarTvText(1, "健康档案");
        setBarColor();
        pat = (Pat) getObjectExtra("bean");

        recordHistoryRes = new RecordHistoryRes();
        addHeandView();
        adapter = new HealthRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header holds the patient details and history rows and sits above the record items.
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        setPatData();
        recordsHistoryManager = new RecordHistoryTask(this);
        // pat comes from extra "bean" and must be present, since its id feeds both tasks.
        recordsHistoryManager.setPatId(pat.id);
        doRequest();
    }

    @Override
    protected void doRequest() {
        // Once the list task exists, every call goes to it; before that, only the history is
        // requested.
        if (manager != null) {
            manager.request();
            return;
        }
        recordsHistoryManager.request();
    }


    //头部View加载
    private void addHeandView() {
        headView = View.inflate(this, R.layout.item_record_head, null);
        patNicknameTv = (TextView) headView.findViewById(R.id.pat_nickname_tv);
        patPicIv = (ImageView) headView.findViewById(R.id.pat_pic_iv);
        patNameTv = (TextView) headView.findViewById(R.id.pat_name_tv);
        patSexOldAddressTv = (TextView) headView.findViewById(R.id.pat_sex_old_address_tv);

        // Each history row uses this activity as listener, so its taps reach onClick with the
        // row's id.
        headView.findViewById(R.id.history_ill_ll).setOnClickListener(this);
        historyIllTv = (TextView) headView.findViewById(R.id.history_ill_tv);

        headView.findViewById(R.id.history_past_ll).setOnClickListener(this);
        historyPastTv = (TextView) headView.findViewById(R.id.history_past_tv);

        headView.findViewById(R.id.history_family_ll).setOnClickListener(this);
        historyFamilyTv = (TextView) headView.findViewById(R.id.history_family_tv);

        headView.findViewById(R.id.history_allergic_ll).setOnClickListener(this);
        historyAllergicTv = (TextView) headView.findViewById(R.id.history_allergic_tv);
    }

    //病人信息
    private void setPatData() {
        ImageLoader.loadWithPlaceholder(this,
                pat.patAvatar, DefaultAvatars.getPatientAvatarRes(pat.patGender), patPicIv);
        patNameTv.setText("姓名：" + pat.patName);
        // The nickname view is hidden when the nickname is empty.
        int visibility = TextUtils.isEmpty(pat.patNickname) ? View.GONE : View.VISIBLE;
        patNicknameTv.setText(pat.patNickname);
        patNicknameTv.setVisibility(visibility);
        patSexOldAddressTv.setText(DefaultAvatars.getGenderText(pat.patGender)
                + "   " + pat.getPatAge() + "岁");
    }

    //List item 点击事件
    @Override
    public void onItemClick(View view, int position) {
        RecordVoRes recordVoRes = adapter.getItem(position);
        index = position;
        // canOper decides whether the record opens editable ("modify") or read-only ("check").
        if (recordVoRes.canOper) {
            ActivityNavigator.startActivity(RecordDetailActivity.class, "modify", adapter.getItem(position));
        } else {
            ActivityNavigator.startActivity(RecordDetailActivity.class, "check", adapter.getItem(position));
        }
    }

    @OnClick({R.id.record_add_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_add_btn:
                ActivityNavigator.startActivity(RecordDetailActivity.class, "add", pat.id);
                break;
            case R.id.history_ill_ll:
                updateHistoryType = 0;
                // Passes the type as a string, the patient id and the current history object, read
                // there as arg0, arg1 and "bean".
                ActivityNavigator.startActivity(RecordHistoryActivity.class, String.valueOf(updateHistoryType), pat.id, recordHistoryRes);
                break;
            case R.id.history_past_ll:
                updateHistoryType = 1;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, String.valueOf(updateHistoryType), pat.id, recordHistoryRes);
                break;
            case R.id.history_family_ll:
                updateHistoryType = 2;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, String.valueOf(updateHistoryType), pat.id, recordHistoryRes);
                break;
            case R.id.history_allergic_ll:
                updateHistoryType = 3;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, String.valueOf(updateHistoryType), pat.id, recordHistoryRes);
                break;
        }
    }

    //网络回掉
    @Override
    public void OnBack(int action, Object data, String desc, String more) {
        switch (action) {
            case 702:
                recordHistoryRes = (RecordHistoryRes) data;
                // A null result becomes an empty object, and each null field is shown as an empty
                // string.
                if (recordHistoryRes == null) recordHistoryRes = new RecordHistoryRes();
                historyIllTv.setText(recordHistoryRes.presentingComplaint == null ? "" : recordHistoryRes.presentingComplaint);
                historyPastTv.setText(recordHistoryRes.pastHistory == null ? "" : recordHistoryRes.pastHistory);
                historyFamilyTv.setText(recordHistoryRes.familyHistory == null ? "" : recordHistoryRes.familyHistory);
                historyAllergicTv.setText(recordHistoryRes.allergyHistory == null ? "" : recordHistoryRes.allergyHistory);
                // The list task is created only after the history result, and doRequest then goes
                // to it.
                manager = new RecordListTask(this);
                manager.setPatId(pat.id);
                doRequest();
                break;
            case 300:
                List records = (List) data;
                // The first page replaces the list and later pages append; load-more stays on only
                // while hasNextPage is true.
                if (manager.isFirstPage()) {
                    adapter.setNewData(records);
                } else {
                    adapter.addData(records);
                }
                adapter.openLoadMore(manager.hasNextPage());
                loadingSucceed();
                break;
            default:
                // Any other action code counts as a failed load.
                loadingFailed();
                break;
        }
        super.OnBack(action, data, desc, more);
    }

    //档案变更事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RecordData recordData) {
        // Events marked for another class are ignored.
        if (!recordData.acceptsName(getClass().getName())) return;
        switch (recordData.type) {
            //添加
            case 1:
                // A newly added record goes to the top of the list.
                adapter.add(0, recordData.record);
                break;
            //删除
            case 2:
                adapter.delete(index);
                // After a delete, if more pages exist and fewer than 20 items remain, paging is
                // reset and reloaded to refill the list.
                if (manager.hasNextPage() && adapter.getItemCount() < 20) {
                    manager.resetPage();
                    doRequest();
                }
                break;
            //修改
            case 3:
                adapter.update(index, recordData.record);
                break;
            //修改详情
            case 4:
                setRecordUptate(recordData.title);
                break;
        }
    }

    /*修改病历or既往史*/
    public void setRecordUptate(String result) {
        // Sets both the label and the cached history object, so the next history edit opens with
        // the updated text.
        switch (updateHistoryType) {
            case 0:
                historyIllTv.setText(result);
                recordHistoryRes.presentingComplaint = result;
                break;
            case 1:
                historyPastTv.setText(result);
                recordHistoryRes.pastHistory = result;
                break;
            case 2:
                historyFamilyTv.setText(result);
                recordHistoryRes.familyHistory = result;
                break;
            case 3:
                historyAllergicTv.setText(result);
                recordHistoryRes.allergyHistory = result;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more goes through doRequest, which sends the list task's request once history has
        // loaded.
        doRequest();
    }
}
