/*
 * Tests how the app handles the push service: it uploads the client id, turns each push payload
 * into a notification whose content intent opens the matching screen, updates the unread stores,
 * and posts RefreshItem events on EventBus. Each test registers itself on the default bus
 * beforehand and unregisters afterwards, collecting every RefreshItem into events. Notifications
 * are read through Robolectric's shadow NotificationManager, and their targets through the intent
 * saved in each PendingIntent. Most tests call login, then startPush, and then push for each
 * payload.
 */
package com.app.ui.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.app.ScreenTestSupport;
import com.app.database.ChatLastStore;
import com.app.database.NewMsgStore;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.consult.ConsultPagerActivtity;
import com.app.ui.activity.me.DocEvaluatesActivity;
import com.app.ui.activity.plus.PlusDetailActivity;
import com.app.ui.data.BusinessEvent;
import com.app.ui.data.RefreshItem;
import com.gj.eye.doctor.R;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ScreenTestSupport {
    /**
     * JUnit builds a fresh instance for each test, so this list only holds events from the current
     * test.
     */
    private final List<RefreshItem> events = new ArrayList<>();

    @Subscribe
    public void on(RefreshItem event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Without this the finished test would stay subscribed on the process-wide default bus.
        EventBus.getDefault().unregister(this);
    }

    private BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Intent target(Notification n) {
        // The shadow keeps the intent the PendingIntent was made from, which shows the screen and
        // extras a tap would open.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** The client id the push service hands over is uploaded and kept on the doctor. */
    @Test
    public void clientIdIsUploaded() {
        login();
        startPush();
        // This is the client id the push manager issued when startPush ran.
        String id = PushManager.getInstance().getClientid(app());
        // The doctor's pushId changes only after the upload has been answered.
        waitFor(() -> id.equals(app().getDocUser().pushId));
        assertEquals(id, server.find("doctors", "id", "1").get("pushId"));
    }

    /** A failed upload is tried again 3 s later. */
    @Test
    public void failedUploadIsRetried() {
        login();
        int[] calls = {0};
        // The first upload call fails with 500 and every later one succeeds; the array holds the
        // count the lambda updates.
        server.on("smarthos.user.tokenstore.deviceid.modify", req -> ++calls[0] == 1 ? StubServer.fail("500", "busy") : StubServer.ok(null));
        // The upload is started directly with a given client id, without going through the push
        // service.
        app().pushHandler("cid-2");
        waitFor(() -> calls[0] == 1);
        settle();
        // After the failure the doctor's pushId must not have taken the new id.
        assertNotEquals("cid-2", app().getDocUser().pushId);
        // Advancing the main looper's clock by 3 s runs the delayed retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "cid-2".equals(app().getDocUser().pushId));
        // One failed call and one retry, with no calls beyond those.
        assertEquals(2, calls[0]);
    }

    /** A patient's message: notification to that chat, unread stores bumped; opening the chat clears it. */
    @Test
    public void chatMessagePush() {
        login();
        startPush();
        // A baseline is read first, because the store may already hold unread chats after login.
        int unread = NewMsgStore.getNewMsg().getNoRaedChat();
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f2\",\"alertTitle\":\"李四\",\"alertBody\":\"复查时间是哪天？我下周有空\"");
        assertEquals(1, notifications().size());
        Intent intent = target(notifications().getAllNotifications().get(0));
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("f2", intent.getStringExtra("followId"));
        assertEquals(unread + 1, NewMsgStore.getNewMsg().getNoRaedChat());
        // The stored last message is the push body cut to its first ten characters.
        assertEquals("复查时间是哪天？我下", ChatLastStore.findByDocpatId("f2").getChatMsg());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Opening the chat from its notification must remove that notification.
        waitFor(() -> notifications().size() == 0);

        // Two chats' notifications each open their own chat.
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f1\",\"alertBody\":\"好的\"");
        settle();
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f3\",\"alertBody\":\"好的\"");
        List<String> chats = new ArrayList<>();
        for (Notification n : notifications().getAllNotifications()) chats.add(target(n).getStringExtra("followId"));
        // Sorting keeps the check from depending on the order the notification manager returns.
        chats.sort(null);
        assertEquals(Arrays.asList("f1", "f3"), chats);
    }

    /** A message for the chat that is open reloads it. */
    @Test
    public void openChatIsRefreshed() {
        login();
        startPush();
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("arg0", "f3");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView lv = chat.findViewById(R.id.list_lv);
        // The ListView wraps its adapter to add a header, so messages are counted on the wrapped
        // adapter; chat f3 starts with three.
        waitFor(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 3);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("followDocpatId", "f3");
        m.put("msgSenderType", "PAT");
        m.put("msgType", "TEXT");
        m.put("msgContent", "眼睛不干了");
        m.put("createTime", System.currentTimeMillis());
        // The message goes into the server table before the push, so the reload the push starts
        // fetches it and the count goes from 3 to 4.
        server.table("chatMessages").add(m);
        push("\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f3\",\"alertBody\":\"眼睛不干了\"");
        waitFor(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 4);
    }

    /** Consult, evaluation and appointment pushes open their screens and post their events. */
    @Test
    public void otherPushesOpenTheirScreens() {
        login();
        startPush();
        int plus = NewMsgStore.getNewMsg().getNoReadPlusSize();
        int pics = NewMsgStore.getNewMsg().getPicIssueSize();
        // Each case pairs a payload with the screen that the newest notification must open.
        String[][] cases = {
                {"\"type\":\"A1\",\"id\":\"15\"", PlusDetailActivity.class.getName()},
                {"\"type\":\"CONSULT_ISSUE\",\"consultId\":\"12\",\"consultType\":\"ONE2ONEPIC\"", ConsultPagerActivtity.class.getName()},
                {"\"type\":\"CONSULT_COMPLETE\",\"consultId\":\"13\"", ConsultDetailsActivity2.class.getName()},
                {"\"type\":\"CONSULT_EVALUATE\",\"consultId\":\"14\"", DocEvaluatesActivity.class.getName()},
                {"\"type\":\"CONSULT_REPLY\",\"consultId\":\"11\"", ConsultDetailsActivity2.class.getName()}};
        for (String[] c : cases) {
            push(c[0]);
            List<Notification> all = notifications().getAllNotifications();
            assertEquals(c[1], target(all.get(all.size() - 1)).getComponent().getClassName());
            if (c[1].equals(PlusDetailActivity.class.getName())) {
                // The A1 push is the first case, so its notification is at index 0, and its "id"
                // field arrives as the consultId extra.
                assertEquals("15", target(all.get(0)).getStringExtra("consultId"));
                assertEquals(plus + 1, NewMsgStore.getNewMsg().getNoReadPlusSize());
            }
            if (c[1].equals(ConsultPagerActivtity.class.getName())) {
                assertEquals(pics + 1, NewMsgStore.getNewMsg().getPicIssueSize());
            }
        }
        // Five pushes leave five notifications, so none replaced another.
        assertEquals(5, notifications().size());
        // The reply reaches the consult list and the consult screen.
        List<Object> replies = new ArrayList<>();
        for (RefreshItem e : events) {
            // Only BusinessEvents for consult 11 count, and they must reach the consult list first
            // and the consult screen second.
            if (e instanceof BusinessEvent && "11".equals(((BusinessEvent) e).consultId)) replies.add(e.targetClass);
        }
        assertEquals(Arrays.asList(ConsultPagerActivtity.class, ConsultDetailsActivity2.class), replies);
    }

    /** The sign-out push goes to the main screen with its text; another doctor's push is dropped. */
    @Test
    public void logoutAndForeignPushes() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        startPush();
        // A full payload for user 999 is delivered without push; the test expects it to give no
        // notification and start no screen.
        PushManager.getInstance().deliver(app(), "{\"userId\":\"999\",\"type\":\"FOLLOW_MESSAGE\",\"followId\":\"f3\"}".getBytes(StandardCharsets.UTF_8));
        push("\"type\":\"USER_LOGOUT\",\"alertBody\":\"您的账号已在其他设备登录\"");
        assertEquals(0, notifications().size());
        // The sign-out push starts the main screen again, read here from the running main screen's
        // shadow.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "3" and the push body arrive as the navigator's first two extras.
        assertEquals("3", next.getStringExtra("arg0"));
        assertEquals("您的账号已在其他设备登录", next.getStringExtra("arg1"));
    }
}
