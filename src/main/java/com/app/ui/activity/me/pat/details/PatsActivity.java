/*
 * Lists the doctor's followed patients in two groups, with the group counted as VIP first, an
 * index bar for jumping to letter groups and, for type 2, a select-all and next bar for starting a
 * group chat. Rows first come from PatTableDb so something shows at once, are redrawn from the
 * cache on each resume, and are replaced when the follow-list request returns under code 3301.
 * That result is saved to the store and read back grouped. onRefreshPat merges the two stored
 * groups into the single list the adapter shows.
 */
package com.app.ui.activity.me.pat.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.db.PatTableDb;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.NumberUtils;
import com.app.utiles.other.ToastUtil;
import com.app.net.api.pat.PatFollowListTask;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.chat.ChatGroupActivity;
import com.app.ui.adapter.pat.PatsAdapter;
import com.app.ui.bean.PatChatGroupData;
import com.app.ui.view.LetterView;
import com.gj.eye.doctor.R;

import java.util.List;

public class PatsActivity extends NormalActionBar {
    private PatFollowListTask manager;
    private PatsAdapter adapter;
    private ListView    lv;
    /**
     * Parsed from "arg0" with 1 as the given fallback; it goes to the adapter and decides whether
     * the selection bar shows.
     */
    private int         type;
    private TextView    patOptionAllTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pats, true);
        ButterKnife.bind(this);

        setBarColor();
        setBarBack();
        setBarTvText(1, "患者管理");

        lv = (ListView) findViewById(R.id.lv);

        patOptionAllTv = (TextView) findViewById(R.id.pat_option_all_tv);
        patOptionAllTv.setOnClickListener(this);
        findViewById(R.id.pat_option_next_tv).setOnClickListener(this);

        LetterView letterView = (LetterView) findViewById(R.id.pat_letter_view);
        letterView.setTextView((TextView) findViewById(R.id.dialog_tv));
        letterView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        type = NumberUtils.parseInt(getStringExtra("arg0"), 1);
        adapter = new PatsAdapter(type, new OptionAllListener());
        lv.setAdapter(adapter);

        manager = new PatFollowListTask(this);
        List<List<PatDetails>> list = PatTableDb.getPats();
        // The selection bar is shown only for type 2.
        findViewById(R.id.pat_option_rl).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // force true lets the stored list end the loading state at once when it has rows.
        onRefreshPat(list, true);
        doRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // force false only redraws and starts no request.
        onRefreshPat(PatTableDb.getCachedPats(), false);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.pat_option_all_tv:
                boolean allSelected = adapter.toggleAllSelection();
                patOptionAllTv.setSelected(allSelected);
                break;
            case R.id.pat_option_next_tv:
                PatChatGroupData patChatGroupData = adapter.buildChatGroupData();
                // A null result from the adapter means no patient was selected.
                if (patChatGroupData == null) {
                    ToastUtil.show("请选择患者");
                } else {
                    ActivityNavigator.startActivity(ChatGroupActivity.class, patChatGroupData);
                }
                break;
        }
    }

    @Override
    public void OnBack(int requestCode, Object returnObj, String url, String rawData) {
        switch (requestCode) {
            case 3301:
                // The new list is saved first, then read back grouped so the display comes from
                // the store.
                PatTableDb.savePats((List<PatDetails>) returnObj, false);
                onRefreshPat(PatTableDb.getPats(), false);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        super.OnBack(requestCode, returnObj, url, rawData);
    }

    /**
     * data must hold two groups: index 1 is shown first and its size becomes the adapter's VIP
     * count, then index 0 is appended. For example 3 rows at index 1 and 10 at index 0 give a VIP
     * count of 3 and a 13-row list whose first 3 come from index 1. The index-1 list itself is
     * extended and handed to the adapter.
     */
    public void onRefreshPat(List<List<PatDetails>> data, boolean force) {
        if (data == null) {
            return;
        }
        List<PatDetails> headList = data.get(1);
        adapter.setVipCount(headList.size());
        headList.addAll(data.get(0));
        adapter.setData(headList);
        adapter.refresh();

        if (force) {
            // An empty stored list leaves the loading state as it is until the request answers.
            if (headList.size() > 0) {
                loadingSucceed();
            }
            doRequest();
        }
    }

    class OptionAllListener implements PatsAdapter.OnAllSelectedChangeListener {
        @Override
        public void onAllSelectedChanged(boolean isAllSelected) {
            // Keeps the select-all text in step when the adapter's selection changes row by row.
            patOptionAllTv.setSelected(isAllSelected);
        }
    }

    class LetterTouchListener implements LetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            int position = adapter.getGroupPosition(s);
            // -1 means the letter has no group, so the list is not moved.
            if (position != -1) {
                lv.setSelection(position);
            }
        }
    }
}
