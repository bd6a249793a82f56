/*
 * Shows the latest chat with each followed patient. setupChats first fills the list from
 * ChatLastStore's cache, then registers on EventBus and starts a LastChatTask. That task's result
 * returns through OnBack, which updates the list, the cache and the unread total. A ChatEvent
 * either reloads from the cache and reports unread status to the ChatsCallback, or starts another
 * request. onDestory unregisters from EventBus.
 */
package com.app.ui.pager.pat;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.database.ChatLastStore;
import com.app.database.NewMsgStore;
import com.app.net.chat.LastChatTask;
import com.app.net.res.chat.FollowMessageVo;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.adapter.main.ChatLatelyPatAdapter;
import com.app.ui.data.ChatEvent;
import com.app.ui.pager.BasePager2;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatChatsPager extends BasePager2 implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv)
    RefreshMoreList lv;
    private ChatLatelyPatAdapter adapter;
    private ChatsCallback listener;


    public PatChatsPager(BaseActivity baseActivity, ChatsCallback listener) {
        super(baseActivity);
        this.listener = listener;
    }

    @Override
    protected View onViewCreated() {
        View v = View.inflate(baseActivity, R.layout.page_last_chat, null);
        ButterKnife.bind(this, v);
        setupChats();
        return v;
    }

    private void setupChats() {
        lv.setOnLoadingListener(new ChatsLoadingListener());
        adapter = new ChatLatelyPatAdapter();
        lv.setAdapter(adapter);
        // Cached messages are shown at once, before the network request below returns.
        List<FollowMessageVo> data = ChatLastStore.getAllFollowMessages();

        adapter.setItems(data);
        lv.setOnItemClickListener(this);
        // Created before doRequest is first called; until then doRequest returns without doing
        // anything.
        chatRequest = new LastChatTask(this);
        // Must be balanced by the unregister in onDestory, otherwise the bus keeps a reference to
        // this pager.
        EventBus.getDefault().register(this);
        doRequest();
    }

    LastChatTask chatRequest;


    @Override
    public void doRequest() {
        if (chatRequest == null) return;
        chatRequest.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses position directly with no header offset, unlike PatListPager.
        FollowMessageVo m = (FollowMessageVo) adapter.getItem(position);
        ActivityNavigator.startActivity(ChatActivity.class, m.followDocpat.id);
    }

    @Override
    public void OnBack(int flag, Object result, String method, String msg) {
        // Only a flag of 500 is treated as carrying a List of messages; any other flag leaves the
        // list and the cache unchanged, but the refresh indicator below is still stopped.
        if (flag == 500) {
            List<FollowMessageVo> list = (List<FollowMessageVo>) result;
            adapter.setItems(list);
            ChatLastStore.saveFollowMessages(list);
            // The unread total is read back from the store after saving, so it counts the messages
            // just received.
            NewMsgStore.setChatUnread(ChatLastStore.getTotalUnreadCount());
        }
        lv.OnRenovationComplete();
        super.OnBack(flag, result, method, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ChatEvent event){
        // Events not addressed to this pager are ignored.
        if(!event.acceptsObject(this)) return;
        switch (event.type){
            case 0:
                // Type 0 refreshes from the cache only, without a network call. listener is called
                // without a null check, so the constructor must be given one.
                List<FollowMessageVo> list = ChatLastStore.getAllFollowMessages();
                adapter.setItems(list);
                int unread = ChatLastStore.getTotalUnreadCount();
                listener.onHasData(unread>0);
                break;
            case -1:
                // Type -1 repeats the network request.
                doRequest();
                break;
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    class ChatsLoadingListener implements RefreshMoreList.OnLoadingListener {

        @Override
        public void onLoading(boolean isOverScroll) {
            // isOverScroll is ignored; every pull or load-more reruns the same request.
            doRequest();
        }
    }


    /**
     * Receives true when the cached unread total is above zero, e.g. 3 unread gives true and 0
     * gives false.
     */
    public interface ChatsCallback {
        public void onHasData(boolean hasData);
    }

}
