/*
 * Drives the recent-chats pager end to end: after login it builds MainActivity, hosts a
 * PatChatsPager, and waits for the list to fill from the test server. It then opens the top chat,
 * sends a reply there, and feeds push messages, checking the list after each. The rows must update
 * and re-sort on their own, so every check waits on a condition rather than reading the list at
 * once. Each step depends on the state left by the one before it.
 */
package com.app.ui.pager.pat;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.app.ScreenTestSupport;
import com.app.database.NewMsgStore;
import com.app.database.PatDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.chat.FollowMessageVo;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.chat.ChatActivity;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PatChatsPagerTest extends ScreenTestSupport {

    /** Recent chats: the last message per patient, newest first, with unread counts; a tap opens that chat. */
    @Test
    public void recentChats() {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda given to the pager store the latest unread flag,
        // since a lambda cannot assign a local variable.
        boolean[] hasUnread = {false};
        PatChatsPager pager = new PatChatsPager(activity, has -> hasUnread[0] = has);
        ListView lv = pager.getView().findViewById(R.id.lv);
        // Both server rows must be in before any item is read; reading earlier would race the
        // asynchronous load.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        FollowMessageVo first = (FollowMessageVo) lv.getAdapter().getItem(0);
        assertEquals("李老师", first.getName());
        assertEquals("在吗", first.getFollowMessage().msgContent);
        assertEquals("2", first.unReadCount);
        // The total unread is 3 and the first row holds 2, so the only other row (the count is 2)
        // carries the remaining 1.
        assertEquals(3, NewMsgStore.getNewMsg().getNoRaedChat());
        // A null view with position 0 fires the list's item listener for the first row.
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f2", next.getStringExtra("arg0"));

        // Reading the chat clears its unread count; what is sent there becomes its last message;
        // a push for another chat puts that one on top: the rows follow without a pull.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        // Starting ChatActivity with the same intent the pager sent is what marks f2 as read here.
        waitFor(() -> "0".equals(((FollowMessageVo) lv.getAdapter().getItem(0)).unReadCount));
        ((EditText) chat.findViewById(R.id.chat_et)).setText("周三上午");
        // Runs the tasks posted to the main looper so the chat screen has settled before Send is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chat_send_tv).performClick();
        // Leaving the chat is followed by a wait until the sent text heads row 0.
        chat.onBackPressed();
        waitFor(() -> "周三上午".equals(((FollowMessageVo) lv.getAdapter().getItem(0)).getFollowMessage().msgContent));
        startPush();
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f3\",\"alertBody\":\"药水用完了\"");
        waitFor(() -> "药水用完了".equals(((FollowMessageVo) lv.getAdapter().getItem(0)).getFollowMessage().msgContent));
        // f3 already had 1 unread (3 total minus f2's 2), so this push brings it to 2.
        assertEquals("2", ((FollowMessageVo) lv.getAdapter().getItem(0)).unReadCount);

        // A first message from a patient with no row yet: the new row names him from the patient store.
        PatGroupListManager.getInstance().forceRemote().refresh();
        // The patients are fetched first so the store can name f1 when its first message arrives.
        waitFor(() -> PatDBManager.countPats() == 5);
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f1\",\"alertBody\":\"需要住院吗\"");
        waitFor(() -> "需要住院吗".equals(((FollowMessageVo) lv.getAdapter().getItem(0)).getFollowMessage().msgContent));
        // The push body carries only the follow id and the text, so the name must come from the
        // patient store.
        assertEquals("张三", ((FollowMessageVo) lv.getAdapter().getItem(0)).getName());
    }
}
