/*
 * Lists hospital announcements and opens each one either in WebViewActivity or in
 * HospitalNoticeDetailsActivity. The list has no paging listener, and one request fills it through
 * OnBack. Clicking an item records its position in index. When the details screen posts a
 * LabelData with the new view count over EventBus, onBack updates that row. Registering in
 * onCreate and unregistering in onDestroy bracket that exchange.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.notice.NewsListTask;
import com.app.net.res.other.notice.InformationNews;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.activity.WebViewActivity;
import com.app.ui.adapter.notice.HospitalNoticeAdapter;
import com.app.ui.data.LabelData;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HospitalNoticeActivity extends NormalActionBar implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv)
    RefreshMoreList lv;

    private HospitalNoticeAdapter adapter;
    private NewsListTask manager;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "院内公告");
        ButterKnife.bind(this);
        // With a null listener the list starts no requests of its own, and only doRequest in
        // onCreate loads data.
        lv.setOnLoadingListener(null);
        lv.setOnItemClickListener(this);
        adapter = new HospitalNoticeAdapter();
        lv.setAdapter(adapter);
        manager = new NewsListTask(this);
        doRequest();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        this.index = position;
        InformationNews informationNews = (InformationNews) parent.getItemAtPosition(position);

        // Items of type "URL" open in the web view with their title and content as the two
        // arguments; all others open the details screen by id.
        if (informationNews.newsType.equals("URL")) {
            ActivityNavigator.startActivity(WebViewActivity.class, informationNews.title, informationNews.content);
        } else {
            ActivityNavigator.startActivity(HospitalNoticeDetailsActivity.class, informationNews.id);
        }

    }

    @Override
    public void OnBack(int what, Object objData, String strMsg, String url) {
        if (what != 300) {
            loadingFailed();
        } else {
            List<InformationNews> informationNews = (List<InformationNews>) objData;
            adapter.addItems(informationNews);
            loadingSucceed();
        }
        super.OnBack(what, objData, strMsg, url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(LabelData labelData) {
        // Ignores events not aimed at this screen; the count goes to the row remembered in index,
        // the one last clicked.
        if (!labelData.acceptsObject(this)) {
            return;
        }
        adapter.updateViewCount(index, labelData.count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
