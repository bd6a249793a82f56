/*
 * Live patient search screen. Each text change either clears the result list (empty text) or sends
 * a name search through one reused PatSearchTask. The response arrives in OnBack under code 33001,
 * where it fills the list adapter and shows the hint view only when nothing matched. Tapping a row
 * opens the patient details screen for that row's follow record. The search field is looked up in
 * initview after ButterKnife.bind, so onTextChanged and option depend on initview having run.
 */
package com.app.ui.activity.pats.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.api.pat.PatSearchTask;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.adapter.pat.PatSerchAdapter;
import com.app.ui.keyboard.KeyboardHelper;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索患者信息
 */
public class PatSearchActivity extends NormalActionBar implements AdapterView.OnItemClickListener {
    /**
     * Created on the first search and reused for each later keystroke; only the name changes
     * before each request.
     */
    PatSearchTask searchPatManager;
    PatSerchAdapter adapter;
    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.serach_hint_tv)
    TextView serachHintTv;
    EditText searchPatEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pat_search);

        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        setBarBack();
        setBarTvText(2, "取消");
        setViewColor(0xFF3CCFCF, 0xFF333333, 0xFF999999, 0xFFFFFFFF);

        serachHintTv.setVisibility(View.GONE);
        searchPatEt = (EditText) findViewById(R.id.search_pat_et);
        searchPatEt.setVisibility(View.VISIBLE);
        searchPatEt.addTextChangedListener(new BaseActivity.SimpleTextWatcher());

        adapter = new PatSerchAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        KeyboardHelper.requestInputFocus(this, searchPatEt);
    }

    public void searchForName(String name) {
        if (searchPatManager == null)
            searchPatManager = new PatSearchTask(this);
        searchPatManager.setPatDisplayname(name);
        searchPatManager.request();
    }

    @Override
    protected void option() {
        searchPatEt.setText("");
    }

    @Override
    public void OnBack(int what, Object object, String flag, String msg) {
        switch (what) {
            case 33001:
                // A response that arrives after the field was cleared is dropped, so the list
                // stays empty instead of showing matches for the old text.
                if (TextUtils.isEmpty(searchPatEt.getText())) {
                    break;
                }
                List<PatDetails> result = (List<PatDetails>) object;
                adapter.setItems(result);

                // For example, a search that returns zero patients shows the hint, and one or more
                // matches hide it.
                serachHintTv.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
                break;
        }
        super.OnBack(what, object, flag, msg);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        // Empty text sends no request and only resets the adapter to an empty list.
        if (TextUtils.isEmpty(str))
            adapter.setItems(new ArrayList<PatDetails>());
        else
            searchForName(str);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatDetails patDetails = (PatDetails) adapter.getItem(position);
        ActivityNavigator.startActivity(PatDetailsActivity.class,
                "3", patDetails.getFollowDocpat().id);
    }
}
