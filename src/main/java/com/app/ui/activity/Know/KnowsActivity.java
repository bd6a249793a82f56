/*
 * Paged list of the user's audio items. DocKnowDetailsTask fetches a page, and OnBack puts it into
 * KnowsAdapter, replacing the items on the first page and appending after that; it also tells the
 * RefreshMoreList whether more pages exist. CardEvents patch the read and like counts of single
 * rows, while BackEvents from the edit and publish screens reload from the first page. Tapping a
 * row stops sound playback and opens that item's detail screen.
 */
package com.app.ui.activity.Know;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.doc.DocKnowDetailsTask;
import com.app.net.res.knowledge.DocKnowRes;
import com.app.ui.activity.uploading.LodingVoiceActivity;
import com.app.ui.adapter.know.KnowsAdapter;
import com.app.ui.data.BackEvent;
import com.app.ui.data.CardEvent;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识分享
 */

public class KnowsActivity extends BaseKnowActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv)
    RefreshMoreList lv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Holds the paging state that isFirstPage and isHaveMore read after each response.
     */
    private DocKnowDetailsTask manager;

    private KnowsAdapter knowsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knows, true);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setShowBarLine(true);
        setBarTvText(1, "我的音频");
        manager = new DocKnowDetailsTask(this);
        knowsAdapter = new KnowsAdapter(this);
        lv.setOnItemClickListener(this);
        lv.setAdapter(knowsAdapter);
        lv.setOnLoadingListener(new LoadingListener());
        doRequest();
        EventBus.getDefault().register(this);
        // An arg0 extra of "1" hides the add button; any other value, or no value, leaves it
        // visible.
        if("1".equals(getStringExtra("arg0"))){
            findViewById(R.id.add_know_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void doRequest() {
        manager.request();
    }

    class LoadingListener implements RefreshMoreList.OnLoadingListener {
        @Override
        public void onLoading(boolean clear) {
            // clear is true on a refresh: paging goes back to the first page and any playing row
            // is stopped before the reload. Otherwise the next page is requested.
            if (clear) {
                manager.resetPage();
                knowsAdapter.stopPlaying();
            }
            doRequest();
        }
    }

    @Override
    public void OnBack(int action, Object extra, String tag, String msg) {
        switch (action) {
            case 300://列表获取
                List<DocKnowRes> listGet = (List<DocKnowRes>) extra;
                // A null result is treated as an empty page, so setItems, addItems and the size
                // check never receive null.
                if (listGet == null) listGet = new ArrayList<>();
                if (manager.isFirstPage()) {
                    knowsAdapter.setItems(listGet);
                } else {
                    knowsAdapter.addItems(listGet);
                }
                lv.setLoadMore(manager.isHaveMore());
                //无数据处理
                if (listGet.size() == 0) {
                    emptyTv.setText("暂无名医知道");
                    emptyTv.setVisibility(View.VISIBLE);
                } else {
                    emptyTv.setVisibility(View.GONE);
                }
                loadingSucceed();
                break;
            case 301://列表获取失败
                loadingFailed();
                break;
        }
        // Ends the refresh or load-more indicator for every action, whether it succeeded or
        // failed.
        lv.OnRenovationComplete();
        super.OnBack(action, extra, tag, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(final CardEvent event) {
        // Only events addressed to this class by name are handled; type 1 brings a read count, 0 a
        // like count, and -1 both.
        if (!event.acceptsName(this.getClass().getName())) return;
        switch (event.type) {
            case 1://阅读
                knowsAdapter.incrementReadNum(event.id,event.readNum);
                break;
            case 0:
                knowsAdapter.markLiked(event.id,event.likes);
                break;
            case -1://评论或者阅读数量更改
                knowsAdapter.updateCounts(event.id,event.likes,event.readNum);
                break;
                default:break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(final BackEvent event) {
        // Events targeted at other screens are dropped here.
        if (!event.acceptsObject(this)) return;
        // Any BackEvent aimed here (edit, delete or new publish) reloads the list from its first page.
        manager.resetPage();
        doRequest();
    }

    @OnClick(R.id.add_know_tv)
    public void onViewClicked() {
        ActivityNavigator.startActivity(LodingVoiceActivity.class, "2");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Any playing audio is stopped before leaving, then the detail screen opens with the row's
        // snsKnowledge id.
        SoundPlayer.getInstance().stop();
        ActivityNavigator.startActivity(KnowDetailActivity.class, ((DocKnowRes) adapterView.getItemAtPosition(i)).snsKnowledge.id);
    }

    @Override
    protected void onDestroy() {
        // Unlike onItemClick, which only stops it, this releases the shared SoundPlayer when the
        // list goes away.
        SoundPlayer.getInstance().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
