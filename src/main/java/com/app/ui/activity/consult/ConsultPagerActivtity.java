package com.app.ui.activity.consult;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.NewMsgStore;
import com.app.db.notify.NotifyDbManager;
import com.app.net.consult.UnreadConsultCountTask;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.bean.TableNewMsg;
import com.app.ui.data.ConsultEvent;
import com.app.ui.data.BusinessEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.pager.consult.ConsultPager;
import com.app.ui.view.pager.ViewPagerNotSlide;
import com.app.ui.view.tab.Tab;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文会话切换界面
 */

public class ConsultPagerActivtity extends NormalActionBar {

    private ArrayList<BasePager2> listPager;
    private ViewPagerAdapter adapter;
    private String[] title = {"问我", "问科室", "已回答", "精选"};

    @BindView(R.id.view_pager_indicator)
    Tab indicator;
    @BindView(R.id.view_pager)
    ViewPagerNotSlide viewPager;


    /**
     * Before the adapter exists, the onNewIntent call here only stores the intent. Tab selection
     * waits until the pagers are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_pager, true);
        ButterKnife.bind(this);
        setBarBack();
        this.setBarTvText(1, "图文咨询");
        this.setBarColor();
        // Routes the launch intent through the same path as later intents, so both read their
        // extras the same way.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
        doRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        // The pagers are built only after the -2 event, so an intent that arrives earlier cannot
        // select a tab yet.
        if (adapter == null)
            return;
        setPushShowIndex();
    }

    /**
     * Runs after any "arg0" index is applied, so a "consultType" extra takes precedence. Other
     * types leave the current tab unchanged but still clear the notification.
     */
    private void setPushShowIndex() {
        String type = getStringExtra("consultType");
        if ("PLATFORMPIC".equals(type)) {
            viewPager.setCurrentItem(1);
        }
        if ("ONE2ONEPIC".equals(type)) {
            viewPager.setCurrentItem(0);
        }
        NotifyDbManager.dismissNotify(this, "consult.issue.list");
    }

    @Override
    public void doRequest() {
        UnreadConsultCountTask.getInstance().request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the id each time the screen returns to the foreground. BusinessEvent type 1
        // forwards whatever value is set at that moment.
        baseApplication.consultId = "";
    }

    /**
     * Runs only once. Later -2 events return here without rebuilding the pagers or resetting the
     * tab.
     */
    private void initViewpager() {
        if (adapter != null)
            return;
        adapter = new ViewPagerAdapter(getViews());
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        indicator.setTabTxt(title);
        indicator.setTabConsult();
        // A missing or non-numeric "arg0" falls back to tab 0.
        int index = NumberUtils.parseInt(getStringExtra("arg0"), 0);
        viewPager.setCurrentItem(index);
        setPushShowIndex();
    }

    /**
     * The order must match the title array and the fixed indices 0–3 used by the event handlers.
     */
    private ArrayList<BasePager2> getViews() {
        listPager = new ArrayList<>();
        listPager.add(new ConsultPager(this, 0));
        listPager.add(new ConsultPager(this, 1));
        listPager.add(new ConsultPager(this, 2));
        listPager.add(new ConsultPager(this, 3));
        return listPager;
    }

    /**
     * Accepts only events aimed at this instance. Each type forwards a string code to specific
     * pagers by position. For example, type 2 updates pager 3 and switches to that tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ConsultEvent event) {
        if (!event.acceptsObject(this))
            return;
        switch (event.type) {
            case 1:
                // Type 1 is broadcast to every pager with the same payload.
                ArrayList<BasePager2> listPager = adapter.basePagers;
                for (int i = 0; i < listPager.size(); i++) {
                    listPager.get(i).onData("7", event.consultId, event.illName);
                }
                break;
            case 2:
                adapter.basePagers.get(3).onData("2");
                viewPager.setCurrentItem(3);
                break;
            case 3:
                adapter.basePagers.get(3).onData("4");
                break;
            case 4:
                ArrayList<BasePager2> list7 = adapter.basePagers;
                list7.get(0).onData("4");
                list7.get(2).onData("4");
                NewMsgStore.removePicIssue();
                break;
            case 5:
                ArrayList<BasePager2> list8 = adapter.basePagers;
                list8.get(1).onData("5");
                list8.get(2).onData("5");
                break;
            case 6:
                adapter.basePagers.get(3).onData("6", event.consultId, event.readCount, event.praiseCount);
                break;
            case 7:
                ArrayList<BasePager2> list9 = adapter.basePagers;
                list9.get(1).onData("8", event.consultId, event.replyCount);
                list9.get(2).onData("8", event.consultId, event.replyCount);
                break;
            case 8:
                adapter.basePagers.get(0).onData("9", event.consultId);
                NewMsgStore.removePicIssue();
                break;
            case 9:
                adapter.basePagers.get(0).onData("10", event.consultId);
                doRequest();
                break;
            case 10:
                adapter.basePagers.get(2).onData("11", event.consultId);
                doRequest();
                NewMsgStore.removePicReply();
                break;
            default:
                break;
        }
    }

    /**
     * Negative types report the unread-count request: -2 is success, -3 is failure and -1 is a new
     * message. Non-negative types refresh individual pagers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BusinessEvent event) {
        if (!event.acceptsObject(this))
            return;
        switch (event.type) {
            case 1: {
                ArrayList<BasePager2> listPager = adapter.basePagers;
                BasePager2 pager = listPager.get(2);
                pager.onData("1", event.consultId, baseApplication.consultId);
                break;
            }
            case 2: {
                ArrayList<BasePager2> listPager = adapter.basePagers;
                BasePager2 pager = listPager.get(1);
                pager.doRequestRest();
                break;
            }
            case 3: {
                adapter.basePagers.get(2).onData("12", event.consultId);
                break;
            }
            case 0:
                ArrayList<BasePager2> listPager = adapter.basePagers;
                BasePager2 pager = listPager.get(0);
                pager.doRequestRest();
                TableNewMsg msg = NewMsgStore.getNewMsg();
                indicator.countRest(0, msg.getPicIssueSize());
                break;
            case -2://成功
                // The first success builds the pagers before any badge is set, so the indicator
                // tabs exist.
                initViewpager();
                TableNewMsg msg3 = NewMsgStore.getNewMsg();
                indicator.countRest(0, msg3.getPicIssueSize());
                indicator.countRest(1, msg3.getNoHandleDeptConsultCount());
                indicator.countRest(2, msg3.getPicReplySize());
                loadingSucceed();
                break;
            case -3://失败
                loadingFailed();
                break;
            case -1://新消息
                TableNewMsg msg2 = NewMsgStore.getNewMsg();
                indicator.countRest(0, msg2.getPicIssueSize());
                indicator.countRest(1, msg2.getNoHandleDeptConsultCount());
                indicator.countRest(2, msg2.getPicReplySize());
                break;
            case 5:
                // Increments badge 2, then immediately overwrites it with the stored reply count.
                indicator.countAdd(2);
                TableNewMsg msg4 = NewMsgStore.getNewMsg();
                indicator.countRest(2, msg4.getPicReplySize());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
