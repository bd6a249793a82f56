package com.app.ui.activity.chat;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.ChatLastStore;
import com.app.net.res.chat.FollowMessage;
import com.app.ui.bean.PatChatGroupData;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ScreenTestSupport {

    private ChatActivity open(String followId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("arg0", followId);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    private FollowMessage last(ChatBaseActivity activity) {
        return (FollowMessage) activity.adapter.getItem(activity.adapter.getCount() - 1);
    }

    private void send(ChatBaseActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_et)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.chat_send_tv).performClick();
    }

    /** The history shows with the patient's name; pulling loads the older page above it. */
    @Test
    public void openChatAndPullOlder() {
        login();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("followDocpatId", "201");
            m.put("msgSenderType", "PAT");
            m.put("msgType", "TEXT");
            m.put("msgContent", "旧消息" + i);
            m.put("createTime", 1600000000000L + i);
            server.table("chatMessages").add(m);
        }
        ChatActivity activity = open("201");
        assertEquals(10, activity.adapter.getCount());
        assertEquals("李华", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        assertEquals("好的，谢谢", last(activity).msgContent);
        activity.doRequest();
        waitFor(() -> activity.adapter.getCount() == 13);
        assertEquals("旧消息0", ((FollowMessage) activity.adapter.getItem(0)).msgContent);
    }

    /** A text shows at once, is marked sent when the server keeps it, and stays the chat's last message on leaving. */
    @Test
    public void sendText() {
        login();
        ChatActivity activity = open("201");
        send(activity, "明天来复查");
        FollowMessage message = last(activity);
        assertEquals("明天来复查", message.msgContent);
        assertEquals(1, message.sendType);
        waitFor(() -> message.sendType == 0);
        assertEquals("明天来复查", server.table("chatMessages").get(server.table("chatMessages").size() - 1).get("msgContent"));
        activity.onBackPressed();
        assertEquals("明天来复查", ChatLastStore.findByDocpatId("201").getChatMsg());
    }

    /** A send the server refuses is marked failed; resending it gets it through. An empty text is not sent. */
    @Test
    public void failedSendAndResend() {
        login();
        ChatActivity activity = open("201");
        int count = activity.adapter.getCount();
        send(activity, "");
        assertEquals("发送信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(count, activity.adapter.getCount());
        int[] calls = {0};
        server.on("smarthos.follow.message.send", req -> ++calls[0] == 1 ? StubServer.fail("500", "busy") : StubServer.ok(null));
        send(activity, "在吗");
        FollowMessage message = last(activity);
        waitFor(() -> message.sendType == 2);
        activity.adapter.getView(activity.adapter.getCount() - 1, null, activity.chatLv).findViewById(R.id.item_right_send_fail_tv).performClick();
        waitFor(() -> message.sendType == 0);
        assertEquals(2, calls[0]);
    }

    /** One text goes to every patient picked for a group message. */
    @Test
    public void groupMessage() {
        login();
        PatChatGroupData data = new PatChatGroupData();
        data.names = "李华、张伟";
        data.followIdList = Arrays.asList("201", "202");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupActivity.class).putExtra("bean", data);
        ChatGroupActivity activity = Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
        send(activity, "下周停诊");
        FollowMessage message = last(activity);
        waitFor(() -> message.sendType == 0);
        List<Map<String, Object>> all = server.table("chatMessages");
        assertEquals("202", all.get(all.size() - 1).get("followDocpatId"));
        assertEquals("201", all.get(all.size() - 2).get("followDocpatId"));
        assertEquals("下周停诊", all.get(all.size() - 2).get("msgContent"));
    }
}
