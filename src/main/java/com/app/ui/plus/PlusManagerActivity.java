/*
 * Shows three PlusPager lists in a view pager under a Tab strip, with pager i matching title i,
 * and keeps them in listPager so other methods can reach them by index 0 to 2. An intent with a
 * non-empty "id" extra, at launch or later, marks that message read, reloads the first list and
 * selects it. RefreshEvents from EventBus reload the lists the event type picks, and the activity
 * listens from onCreate until onDestroy.
 */
package com.app.ui.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.dao.MessageDao;
import com.app.utiles.other.ActivityNavigator;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.event.RefreshEvent;
import com.app.ui.pager.BasePager;
import com.app.ui.pager.plus.PlusPager;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.ui.view.tab.Tab;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusManagerActivity extends NormalActionBar {

    /**
     * Tab titles in pager order; index i labels the PlusPager that getView builds with i.
     */
    private String title[] = new String[]{"待处理", "已同意", "已拒绝"};
    /**
     * Filled by getView during onCreate; onNewIntent and onBack index it directly, so it must hold
     * all three pagers before either runs.
     */
    ArrayList<BasePager> listPager;
    private ViewPagerAdapter adapter;
    @BindView(R.id.view_pager_indicator)
    Tab indicator;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;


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
        // The launch intent is routed through onNewIntent by hand, and this must come after
        // getView has filled listPager, since onNewIntent calls listPager.get(0).
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra("id");
        // Without an id nothing changes; with one, the message is marked read before the first
        // list reloads, then tab 0 is selected.
        if (!TextUtils.isEmpty(id)) {
            MessageDao.markRead(this, id);
            listPager.get(0).onRefresh();
            viewPager.setCurrentItem(0);
        }
    }

    private ArrayList<BasePager> getView() {
        listPager = new ArrayList<>();
        listPager.add(new PlusPager(this, 0));
        listPager.add(new PlusPager(this, 1));
        listPager.add(new PlusPager(this, 2));
        return listPager;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RefreshEvent event) {
        // Type 1 reloads lists 0 and 1, type 2 reloads 0 and 2, type 3 reloads only 0, and any
        // other type does nothing; a pager is re-requested only while its isViewloading is true.
        switch (event.type) {
            case 1:
                if (listPager.get(0).isViewloading) {
                    listPager.get(0).doRequest();
                }
                if (listPager.get(1).isViewloading) {
                    listPager.get(1).doRequest();
                }
                break;
            case 2:
                if (listPager.get(0).isViewloading) {
                    listPager.get(0).doRequest();
                }
                if (listPager.get(2).isViewloading) {
                    listPager.get(2).doRequest();
                }
                break;
            case 3:
                if (listPager.get(0).isViewloading) {
                    listPager.get(0).doRequest();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // As the only activity in its task, back starts MainActivity and finishes this one instead
        // of closing the task.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
