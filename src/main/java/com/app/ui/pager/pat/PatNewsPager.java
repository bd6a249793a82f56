/*
 * Shows the doctor's recent patient conversations, first from messages stored through MessageDao
 * and then from a MessageRequest whose result arrives in OnBack. Pull-to-refresh, load-more and a
 * matching PatRefreshEvent all rerun the same request, and its result replaces the list rather
 * than appending to it. Result 500 is saved locally and, when the unread count changed, pushed to
 * the user record and MainActivity. The pager registers with EventBus when its view is built and
 * unregisters in onDestory, so those two calls pair up.
 */
package com.app.ui.pager.pat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.db.MessageDao;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.Logger;
import com.app.net.manager.chat.MessageRequest;
import com.app.net.res.chat.FollowMessageVo;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.adapter.main.ChatLatelyPatAdapter;
import com.app.ui.event.FollowChangeEvent;
import com.app.ui.event.PatRefreshEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示患者消息列表
 */

public class PatNewsPager extends BasePager2 implements AdapterView.OnItemClickListener {
    private ChatLatelyPatAdapter chatAdapter;
    MessageRequest messageRequest;
    @BindView(R.id.lv)
    RefreshMoreList lv;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout patRefreshlayout;

    public PatNewsPager(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected View onViewCreated() {
        // Views are bound before initViews, which dereferences the bound fields.
        View view = View.inflate(baseActivity, R.layout.pager_recycleview, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        patRefreshlayout.setColorSchemeColors(0xff28b28e);
        patRefreshlayout.setOnRefreshListener(new OnRefreshListener());
        lv.setOnLoadingListener(new LoadMoreListener());
        chatAdapter = new ChatLatelyPatAdapter();
        lv.setAdapter(chatAdapter);
        // Stored messages fill the list before the network request returns.
        List<FollowMessageVo> messages = MessageDao.getAll();
        chatAdapter.setData(messages);
        lv.setOnItemClickListener(this);
        EventBus.getDefault().register(this);
        doRequest();
    }


    @Override
    public void doRequest() {
        // The request object is created once and reused for every refresh and load-more.
        if (messageRequest == null) {
            messageRequest = new MessageRequest(this);
        }
        messageRequest.request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FollowMessageVo message = (FollowMessageVo) chatAdapter.getItem(position);
        ActivityNavigator.startActivity(ChatActivity.class, message.followDocpat.id);
    }


    class LoadMoreListener implements RefreshMoreList.OnLoadingListener {
        @Override
        public void onLoading(boolean isDrop) {
            doRequest();
        }
    }

    @Override
    public void OnBack(int what, Object data, String errorType, String errorString) {
        switch (what) {
            case 500:
                List<FollowMessageVo> response = (List<FollowMessageVo>) data;
                chatAdapter.setData(response);
                MessageDao.save(response);
                int unreadCount = MessageDao.getUnreadCount();
                Logger.log("MainPatPager","未读消息数："+unreadCount);
                // A zero count leaves the stored unread count as it was. Otherwise the user record
                // and the MainActivity badge change only when the count differs, and baseActivity
                // must be a MainActivity for the cast to succeed.
                if(unreadCount!=0){
                    Doc user = baseApplication.getDocUser();
                    if(unreadCount!=user.getUnreadMsg()){
                        user.setUnreadMsg(unreadCount);
                        ((MainActivity) baseActivity).setUnreadRead();
                    }
                }
                break;
        }
        if (patRefreshlayout.isRefreshing()) {
            patRefreshlayout.setRefreshing(false);
        }
        super.OnBack(what, data, errorType, errorString);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(PatRefreshEvent event) {
        // Only events that accept this class's name trigger a reload.
        if (event.acceptsName(getClass().getName())) {
            doRequest();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(FollowChangeEvent event){
        // Replaces the list with the locally stored unread messages only, without a network
        // request.
        if(event.acceptsObject(this)){
            List<FollowMessageVo> localMessage = MessageDao.getUnreadList();
            chatAdapter.setData(localMessage);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    public class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            doRequest();
        }
    }

}
