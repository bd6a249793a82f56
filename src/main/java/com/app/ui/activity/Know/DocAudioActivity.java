/*
 * Shows the logged-in doctor's knowledge items as a paged, pull-to-refresh list and keeps their
 * like and read counts current from CardEvents. onCreate builds the list, sets up one
 * KnowDocDetailTask with the doctor id and fetches the first page. The swipe and load-more
 * listeners fetch again through that same task, and OnBack either replaces the list or appends the
 * returned page. The activity listens on EventBus from onCreate until onDestroy, and audio
 * playback is stopped when it pauses and released when it is destroyed or an item is opened.
 */
package com.app.ui.activity.Know;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.net.knowledge.KnowDocDetailTask;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.adapter.know.DocCardAdapter;
import com.app.ui.data.CardEvent;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.sound.SoundPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocAudioActivity extends BaseKnowActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    private DocCardAdapter adapter;
    private KnowDocDetailTask docKnowManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_audio, true);
        setBarColor();
        setBarBack();
        ButterKnife.bind(this);
        Doc d = baseApplication.getDocUser();
        setBarTvText(1, "医生知道");
        setView();
        docKnowManager = new KnowDocDetailTask(this);
        docKnowManager.setDocId(d.id);
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(this);
        doRequest();
        EventBus.getDefault().register(this);
    }

    private void setView() {
        adapter = new DocCardAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.setAdapter(adapter);
        //点击监听
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setOnLoadMoreListener(new LoadMoreListener());
    }


    @Override
    protected void doRequest() {
        docKnowManager.request();
    }


    @Override
    protected void onPause() {
        super.onPause();
        SoundPlayer.getInstance().stop();
    }


    @Override
    public void onItemClick(View view, int position) {
        // The shared player is released before the detail screen opens, and that screen receives
        // the item's knowledge id.
        SoundPlayer.getInstance().release();
        ActivityNavigator.startActivity(KnowDetailActivity.class, ((DocKnowRes) adapter.getItem(position)).snsKnowledge.id);
        adapter.setUpdatePlayStop();
    }

    @Override
    public void OnBack(int what, Object obj, String errorCode, String message) {
        // Any callback, success or failure, ends the swipe refresh indicator.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        switch (what) {
            case 805:
                List<DocKnowRes> l = (List<DocKnowRes>) obj;
                // A first page, including the one after onRefresh resets paging, replaces the
                // list, and later pages are appended. Load-more stays open only while the task
                // reports another page.
                if (docKnowManager.isFirstPage()) {
                    adapter.setNewData(l);
                } else {
                    adapter.addData(l);
                }
                adapter.openLoadMore(docKnowManager.hasNextPage());
                loadingSucceed();
                break;
            case 806:
                loadingFailed();
                break;
        }
        super.OnBack(what, obj, errorCode, message);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the next response count as the first page, so OnBack replaces the
        // list instead of appending to it.
        docKnowManager.resetPage();
        doRequest();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(CardEvent cardEvent) {
        // Each event names the classes it is meant for, and any event that does not list this
        // class is ignored.
        if(!cardEvent.acceptsName(getClass().getName())){
            return;
        }
        // Only types 1 and 0 change a row. Other types, such as the -1 that DocKnowActivity posts
        // after a detail load, fall through with no effect.
        switch (cardEvent.type) {
            case 1://阅读
                adapter.setReadAdd(cardEvent.id);
                break;
            case 0://点赞
                adapter.setLikesAdd(cardEvent.id);
                break;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundPlayer.getInstance().release();
        EventBus.getDefault().unregister(this);
    }



    class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Uses the same task as refresh, so paging state is shared between the two.
            doRequest();
        }
    }


}
