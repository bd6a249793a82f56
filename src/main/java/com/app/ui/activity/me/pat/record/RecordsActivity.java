/*
 * Shows a patient's health record screen: a header with patient details and four history
 * summaries, followed by a paged list of records. Loading happens in two stages. While manager is
 * null, doRequest loads the history through RecordHistoryLoader. Its reply, code 702, fills the
 * header and creates RecordsManager, and later doRequest calls load record pages, whose replies
 * with code 300 fill the adapter. Child screens report back through EventBus RecordEvents. The
 * index and updateHistoryType fields remember which row or field was opened, so that the event is
 * applied to it.
 */
package com.app.ui.activity.me.pat.record;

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

import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.DefaultAvatars;
import com.app.net.manager.me.record.RecordHistoryLoader;
import com.app.net.manager.me.record.RecordsManager;
import com.app.net.res.me.record.RecordHistoryRes;
import com.app.net.res.me.record.RecordVoRes;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.pat.record.HealthRecordAdapter;
import com.app.ui.event.RecordEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊疗档案
 */

public class RecordsActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Pat pat;
    private RecordsManager manager;
    /**
     * Adapter position of the last clicked record. Delete (type 2) and update (type 3) events act
     * on it.
     */
    private int index;
    /**
     * Never null after onCreate, since OnBack replaces a null result with an empty instance. It is
     * passed to RecordHistoryActivity.
     */
    private RecordHistoryRes recordHistoryRes;
    private RecordHistoryLoader recordsHistoryManager;

    private HealthRecordAdapter adapter;
    /**
     * Which history field, 0 to 3, was last opened. A type 4 event writes its content to that
     * field.
     */
    private int updateHistoryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records, true);
        ButterKnife.bind(this);
        // The subscription lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setBarBack();
        setBarTvText(1, "健康档案");
        setBarColor();
        pat = (Pat) getObjectExtra("bean");
        recordHistoryRes = new RecordHistoryRes();
        addHeandView();
        adapter = new HealthRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        // Turns on load-more paging in the adapter, which calls onLoadMoreRequested.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        setPatData();

        recordsHistoryManager = new RecordHistoryLoader(this);
        // The patient id must be set before the first doRequest.
        recordsHistoryManager.setPatId(pat.id);
        doRequest();
    }

    /**
     * Chooses the stage: before the history reply, manager is null and the history is loaded;
     * after it, the current page of records is loaded.
     */
    @Override
    protected void doRequest() {
        if (manager != null) {
            manager.load();
        } else {
            recordsHistoryManager.load();
        }

    }

    /**
     * Views inside the list header, found in addHeandView and filled in setPatData and OnBack.
     */
    View headView;
    TextView patNicknameTv;
    ImageView patPicIv;
    TextView patNameTv;
    TextView patSexOldAddressTv;
    TextView historyIllTv;
    TextView historyFamilyTv;
    TextView historyAllergicTv;
    TextView historyPastTv;

    private void addHeandView() {
        headView = View.inflate(this, R.layout.item_record_head, null);
        patNicknameTv = (TextView) headView.findViewById(R.id.pat_nickname_tv);
        patPicIv = (ImageView) headView.findViewById(R.id.pat_pic_iv);
        patNameTv = (TextView) headView.findViewById(R.id.pat_name_tv);
        patSexOldAddressTv = (TextView) headView.findViewById(R.id.pat_sex_old_address_tv);
        // The four history rows send clicks to this activity's onClick, which tells them apart by
        // view id.
        headView.findViewById(R.id.history_ill_ll).setOnClickListener(this);
        historyIllTv = (TextView) headView.findViewById(R.id.history_ill_tv);
        headView.findViewById(R.id.history_past_ll).setOnClickListener(this);
        historyPastTv = (TextView) headView.findViewById(R.id.history_past_tv);
        headView.findViewById(R.id.history_family_ll).setOnClickListener(this);
        historyFamilyTv = (TextView) headView.findViewById(R.id.history_family_tv);
        headView.findViewById(R.id.history_allergic_ll).setOnClickListener(this);
        historyAllergicTv = (TextView) headView.findViewById(R.id.history_allergic_tv);

    }


    private void setPatData() {
        ImageLoader.loadWithPlaceholder(this, pat.patAvatar, DefaultAvatars.getPatientAvatarRes(pat.patGender), patPicIv);
        patNameTv.setText("姓名：" + pat.patName);
        // The nickname view is hidden when the nickname is null or empty.
        int VisibleBr = TextUtils.isEmpty(pat.patNickname) ? View.GONE : View.VISIBLE;
        patNicknameTv.setText(pat.patNickname);
        patNicknameTv.setVisibility(VisibleBr);
        patSexOldAddressTv.setText(DefaultAvatars.getGenderText(pat.patGender) + "   " + pat.getPatAge() + "岁");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Records with canOper open in modify mode; all others open read-only in check mode.
        RecordVoRes item = adapter.getItem(position);
        index = position;
        if (item.canOper)
            ActivityNavigator.startActivity(RecordDetailActivity.class, "modify", adapter.getItem(position));
        else
            ActivityNavigator.startActivity(RecordDetailActivity.class, "check", adapter.getItem(position));
    }

    @OnClick(R.id.record_add_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_add_btn:
                // Add passes only the patient id; the new record comes back as a type 1 event.
                ActivityNavigator.startActivity(RecordDetailActivity.class, "add", pat.id);
                break;
            case R.id.history_ill_ll:
                // Each branch stores the field index before starting the editor, and passes it as
                // a string such as "0" for RecordHistoryActivity to parse.
                updateHistoryType = 0;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, updateHistoryType + "", pat.id, recordHistoryRes);
                break;
            case R.id.history_past_ll:
                updateHistoryType = 1;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, updateHistoryType + "", pat.id, recordHistoryRes);
                break;
            case R.id.history_family_ll:
                updateHistoryType = 2;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, updateHistoryType + "", pat.id, recordHistoryRes);
                break;
            case R.id.history_allergic_ll:
                updateHistoryType = 3;
                ActivityNavigator.startActivity(RecordHistoryActivity.class, updateHistoryType + "", pat.id, recordHistoryRes);
                break;
        }
    }

    @Override
    public void OnBack(int requestCode, Object result, String error, String action) {
        switch (requestCode) {
            case 702:
                // A null reply is replaced with an empty object. This keeps field writes in
                // setRecordUptate and the getters in RecordHistoryActivity away from null.
                recordHistoryRes = (RecordHistoryRes) result;
                if (recordHistoryRes == null) {
                    recordHistoryRes = new RecordHistoryRes();
                }
                // Null fields are shown as empty text.
                historyIllTv.setText(recordHistoryRes.presentingComplaint == null ? "" : recordHistoryRes.presentingComplaint);
                historyPastTv.setText(recordHistoryRes.pastHistory == null ? "" : recordHistoryRes.pastHistory);
                historyFamilyTv.setText(recordHistoryRes.familyHistory == null ? "" : recordHistoryRes.familyHistory);
                historyAllergicTv.setText(recordHistoryRes.allergyHistory == null ? "" : recordHistoryRes.allergyHistory);
                // The manager is created only here, which switches doRequest from history loading
                // to record paging.
                manager = new RecordsManager(this);
                manager.setPatId(pat.id);
                doRequest();
                break;
            case 300:
                // A refresh replaces the list and any other page is appended. Load-more stays on
                // only while hasMore() is true.
                List list = (List) result;
                if (manager.isRefresh())
                    adapter.setNewData(list);
                else
                    adapter.addData(list);
                adapter.openLoadMore(manager.hasMore());
                loadingSucceed();
                break;
            default:
                // Every other request code counts as a failed load.
                loadingFailed();
                break;
        }
        super.OnBack(requestCode, result, error, action);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RecordEvent event) {
        // The handler returns early unless acceptsName accepts this class's name, so events aimed
        // at other screens are skipped.
        if (!event.acceptsName(getClass().getName())) {
            return;
        }
        switch (event.type) {
            case 4:
                setRecordUptate(event.content);
                break;
            case 1:
                // A new record is inserted at the top.
                adapter.add(0, event.record);
                break;
            case 2:
                // After a delete, if more pages exist and fewer than 20 items are left, the next
                // page is fetched to refill the list.
                adapter.delete(index);
                if (manager.hasMore() && adapter.getItemCount() < 20) {
                    manager.loadNextPage();
                    doRequest();
                }

                break;
            case 3:
                // The edited record replaces the one at the clicked position.
                adapter.update(index, event.record);
                break;

        }
    }

    /**
     * Writes the content both to the header TextView and to recordHistoryRes, so the next editor
     * for that field opens with the new text.
     */
    public void setRecordUptate(String content) {
        switch (updateHistoryType) {
            case 0:
                historyIllTv.setText(content);
                recordHistoryRes.presentingComplaint = content;
                break;
            case 1:
                historyPastTv.setText(content);
                recordHistoryRes.pastHistory = content;
                break;
            case 2:
                historyFamilyTv.setText(content);
                recordHistoryRes.familyHistory = content;
                break;
            case 3:
                historyAllergicTv.setText(content);
                recordHistoryRes.allergyHistory = content;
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
        if (manager != null) {
            manager.loadNextPage();
        }
        doRequest();
    }
}
