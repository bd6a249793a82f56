/*
 * Hosts three tabbed PlusPager pages, with indexes 0 to 2, in a non-swiping pager, and keeps the
 * unread badge on the first tab current. The pages are built before the first intent is handled,
 * because onNewIntent may refresh page 0. Each intent picks the opening tab, and a push forces the
 * first tab. PlusManagerEvent posts from the detail and option screens are routed by type to the
 * matching pages.
 */
package com.app.ui.activity.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.notify.NotifyDbManager;
import com.app.database.NewMsgStore;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.data.PlusManagerEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.plus.PlusPager;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.ui.view.tab.Tab;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusManagerActivity extends NormalActionBar {


    @BindView(R.id.view_pager_indicator)
    Tab indicator;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Tab labels, in the same order as the pages created in getView.
     */
    private String []title = new String[]{"待处理", "已同意", "已拒绝"};
    /**
     * Filled by getView during onCreate; every index used below assumes all three pages exist.
     */
    ArrayList<BasePager2> listPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_manager);
        ButterKnife.bind(this);
        setBarColor();
        setBarTvText(1, "加号管理");
        setBarBack();
        adapter = new ViewPagerAdapter(getView());
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        indicator.setTabTxt(title);
        indicator.setTextTab();
        // Must follow the adapter setup, since handling the intent uses listPager and the pager.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        setNoRead();
        String isPushincetion = getStringExtra("push");
        // arg0 picks the starting tab, with 0 as the fallback passed to NumberUtils.toInt; for
        // example, "2" opens the third page.
        int init = NumberUtils.toInt(getStringExtra("arg0"),0);
        // A push dismisses its notification, reloads the first page and overrides the requested
        // tab with 0.
        if (!TextUtils.isEmpty(isPushincetion)) {
            NotifyDbManager.dismissNotify(this, getStringExtra("consultId"));
            ((PlusPager) listPager.get(0)).onRefresh();
            init = 0;
        }
        viewPager.setCurrentItem(init);
    }

    private ArrayList<BasePager2> getView() {
        listPager = new ArrayList<>();
        listPager.add(new PlusPager(this, 0));
        listPager.add(new PlusPager(this, 1));
        listPager.add(new PlusPager(this, 2));
        return listPager;
    }

    private  void setNoRead(){
        // The badge on tab 0 shows NewMsgStore's unread count and is recomputed on each intent and
        // on type 0 events.
        int planSize = NewMsgStore.getNewMsg().getNoReadPlusSize();
        indicator.countRest(0,planSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PlusManagerEvent work) {
        if (!work.acceptsObject(this)) return;
        // Types 1 and 2 pass the id to the first page with code 5 and then reload page 1 or page
        // 2. Type 3 reloads page 0, type 4 passes the id to page 0 with code 4, and any other type
        // does nothing.
        switch (work.type) {
            case 0:
                setNoRead();
                break;
            case 1:
                ((PlusPager)listPager.get(0)).OnBack(5,work.id);
                listPager.get(1).doRequest();
                break;
            case 2:
                ((PlusPager)listPager.get(0)).OnBack(5,work.id);
                listPager.get(2).doRequest();
                break;
            case 3:
                listPager.get(0).doRequest();
                break;
            case 4:
                ((PlusPager)listPager.get(0)).OnBack(4,work.id);
                break;
        }
    }

    //位于任务栈底时回到主页
    @Override
    public void onBackPressed() {
        // A root instance opens MainActivity before finishing, so back does not leave the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(MainActivity.class);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
