/*
 * Lets the user search patients by display name as they type, and opens the details screen for a
 * tapped result. Each text change either clears the list (empty text) or sends the name through
 * one reused PatSearchTask. The reply comes back through OnBack and replaces the adapter data. The
 * hint view is shown only when a non-empty query returns no matches. The cancel action clears the
 * text, and that empties the list through the same text-change path.
 */
package com.app.ui.activity.pat.group;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.api.pat.PatSearchTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.adapter.pat.group.SearchPatAdapter;
import com.app.ui.keyboard.KeyboardHelper;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's item-click listener, so taps on result rows reach onItemClick.
 */
public class SearchPatActivity extends NormalActionBar implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.serach_hint_tv)
    TextView serachHintTv;
    /**
     * Not bound with the other views but looked up in initview, so it stays null until initview
     * runs.
     */
    EditText searchPatEt;
    /**
     * Created on the first search and reused after that, so each query overwrites the previous
     * name before the next request.
     */
    PatSearchTask searchPatManager;
    SearchPatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pat);
        ButterKnife.bind(this);
        initview();
    }

    private void initview(){
        setBarBack();
        setBarTvText(2, "取消");
        setViewColor(0xff3ccfcf, 0xff333333, 0xff999999,Color.WHITE);
        // The hint starts hidden; OnBack shows it again only for an empty result.
        serachHintTv.setVisibility(View.GONE);
        searchPatEt = (EditText) findViewById(R.id.search_pat_et);
        searchPatEt.setVisibility(View.VISIBLE);
        searchPatEt.addTextChangedListener(new SimpleTextWatcher());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter= new SearchPatAdapter(R.layout.search_pat_item);
        rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
        KeyboardHelper.requestInputFocus(this,searchPatEt);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String txt= s.toString();
        // Empty text clears the list locally without a request, for example after the cancel
        // action empties the field.
        if(TextUtils.isEmpty(txt)){
            adapter.setNewData(new ArrayList<>());
        }else{
            searchForName(txt);
        }
    }
    public void searchForName(String name) {
        if (searchPatManager == null) {
            searchPatManager = new PatSearchTask(this);
        }
        searchPatManager.setPatDisplayname(name);
        searchPatManager.request();
    }
    @Override
    protected void option() {
        searchPatEt.setText("");
    }

    @Override
    public void OnBack(int action, Object result, String msg, String apiName) {
        switch (action){
            case 33001:
                // A reply that arrives after the field has been cleared is ignored, so a late
                // response cannot refill the list the user just emptied.
                if(TextUtils.isEmpty(searchPatEt.getText())){
                    break;
                }
                List infos= (List) result;
                adapter.setNewData(infos);
                serachHintTv.setVisibility(infos.size()==0?View.VISIBLE:View.GONE);
                break;
        }
        super.OnBack(action, result, msg, apiName);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes "3" and the tapped row's followed-patient id as the extras for the details
        // screen.
        ActivityNavigator.startActivity(PatDetailsActivity.class, "3", adapter.getItem(position).getFollowDocpat().id);
    }
}
