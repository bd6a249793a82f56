/*
 * Robolectric tests for the doctor–patient chat screen and the group-message screen, run against
 * the StubServer that ScreenTestSupport starts; login, server, waitFor and settle are inherited
 * from that base. Each test logs in, opens a chat for a follow id passed as the "arg0" extra,
 * waits until the adapter has loaded history, then drives views and checks both the adapter's
 * FollowMessage rows and the rows the server stored in its "chatMessages" table. Sending is
 * asynchronous: a message is appended at once with sendType 1, and the tests poll until it turns 0
 * (kept by the server) or 2 (failed). ChatEvent posts on the default EventBus model an article or
 * examination sheet picked on another screen.
 */
package com.app.ui.activity.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.ChatLastStore;
import com.app.database.PatDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.article.ArticleBean;
import com.app.net.res.chat.FollowMessage;
import com.app.net.res.me.examine.ExamineBillingRes;
import com.app.ui.activity.consult.ConsultDetailsActivity2;
import com.app.ui.activity.me.article.ArtDetailActivity;
import com.app.ui.activity.me.examine.ExamineDetailsActivity;
import com.app.ui.activity.pats.details.PatDetailsActivity;
import com.app.ui.activity.pats.details.PatVipActivity;
import com.app.ui.bean.PatChatGroupData;
import com.app.ui.view.RecordTextView;
import com.app.ui.data.ChatEvent;
import com.app.utiles.other.JsonUtil;
import com.app.utiles.sound.SoundRecorder;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ScreenTestSupport {

    /**
     * Runs the activity through its full lifecycle, then blocks until the adapter has at least one
     * row, so callers see loaded history; a follow id with no messages never meets that condition,
     * which is why vipFromChatHidesTheHint builds its activity without this helper.
     */
    private ChatActivity open(String followId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("arg0", followId);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    /**
     * The newest message is the adapter's last item; callers only use this after at least one row
     * exists.
     */
    private FollowMessage last(ChatBaseActivity activity) {
        return (FollowMessage) activity.adapter.getItem(activity.adapter.getCount() - 1);
    }

    private void send(ChatBaseActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chat_et)).setText(text);
        // Idling the main looper before the click lets anything posted in response to the text
        // change run first, so the click sees the typed text.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.chat_send_tv).performClick();
    }

    /** The history shows with the patient's name; pulling loads the older page above it. */
    @Test
    public void openChatAndPullOlder() {
        login();
        // Ten patient texts with createTime 1600000000000 to 1600000000009 are added to the seeded
        // history, "旧消息0" being the oldest of them.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("followDocpatId", "f3");
            m.put("msgSenderType", "PAT");
            m.put("msgType", "TEXT");
            m.put("msgContent", "旧消息" + i);
            m.put("createTime", 1600000000000L + i);
            server.table("chatMessages").add(m);
        }
        ChatActivity activity = open("f3");
        // The first page holds 10 rows: the newest ones, ending with the seeded last message
        // checked below.
        assertEquals(10, activity.adapter.getCount());
        assertEquals("王五", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
        assertEquals("好的，谢谢", last(activity).msgContent);
        pull(activity);
        // Thirteen messages exist for f3, so the pull brings the remaining 3 older ones and the
        // oldest added text moves to position 0.
        waitFor(() -> activity.adapter.getCount() == 13);
        assertEquals("旧消息0", ((FollowMessage) activity.adapter.getItem(0)).msgContent);
        // The last page has arrived: a pull asks for nothing more.
        int[] calls = {0};
        // From here every list request is counted; since the previous page came back short, the
        // screen is expected to make none.
        server.on("smarthos.follow.message.detail.list", req -> {
            calls[0]++;
            return StubServer.ok(null);
        });
        pull(activity);
        settle();
        assertEquals(0, calls[0]);
    }

    /** A finger pull down from the top of the history. */
    private void pull(ChatActivity activity) {
        // Scrolling to the top first makes the drag count as a pull from the top of the history;
        // the finger then moves from y 5 to y 900.
        activity.chatLv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.chatLv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.chatLv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 900, 0));
        activity.chatLv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 900, 0));
    }

    /** VIP switched on from the chat's VIP screen hides the chat's hint, also for a patient with no messages yet. */
    @Test
    public void vipFromChatHidesTheHint() {
        login();
        // Built directly rather than with open(): this patient has no messages, so the adapter
        // stays empty and the test waits on the title instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("arg0", "f4");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View hint = chat.findViewById(R.id.chat_vip_tv);
        waitFor(() -> "赵六".equals(((TextView) chat.findViewById(R.id.bar_title_tv)).getText().toString()));
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The bar's right button starts the VIP screen; the intent it recorded is used to build
        // that screen.
        chat.findViewById(R.id.bar_right_tv).performClick();
        Intent vip = shadowOf(chat).getNextStartedActivity();
        PatVipActivity screen = Robolectric.buildActivity(PatVipActivity.class, vip).setup().get();
        // Toggling the switch while the chat is still alive must reach the chat, whose hint then
        // hides, and must also be stored on the server.
        screen.findViewById(R.id.check_switch_view).performClick();
        waitFor(() -> hint.getVisibility() == View.GONE);
        assertEquals(true, server.find("docpats", "id", "f4").get("vipStatus"));
    }

    /** A text shows at once, is marked sent when the server keeps it, and stays the chat's last message on leaving. */
    @Test
    public void sendText() {
        login();
        ChatActivity activity = open("f3");
        send(activity, "明天来复查");
        FollowMessage message = last(activity);
        assertEquals("明天来复查", message.msgContent);
        // Right after the click the row already shows, still pending with sendType 1.
        assertEquals(1, message.sendType);
        waitFor(() -> message.sendType == 0);
        // The server appends the text as the newest row of its table.
        assertEquals("明天来复查", server.table("chatMessages").get(server.table("chatMessages").size() - 1).get("msgContent"));
        // Leaving the chat is what writes the last message into ChatLastStore.
        activity.onBackPressed();
        assertEquals("明天来复查", ChatLastStore.findByDocpatId("f3").getChatMsg());
    }

    /** A send the server refuses is marked failed; resending it gets it through. An empty text is not sent. */
    @Test
    public void failedSendAndResend() {
        login();
        ChatActivity activity = open("f3");
        int count = activity.adapter.getCount();
        // An empty text only raises a toast; the row count captured above must not change.
        send(activity, "");
        assertEquals("发送信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(count, activity.adapter.getCount());
        int[] calls = {0};
        // The first send call fails and every later one succeeds, so the first attempt ends with
        // sendType 2 and the resend with 0.
        server.on("smarthos.follow.message.send", req -> ++calls[0] == 1 ? StubServer.fail("500", "busy") : StubServer.ok(null));
        send(activity, "在吗");
        FollowMessage message = last(activity);
        waitFor(() -> message.sendType == 2);
        // A fresh row view is built for the last item just to click its failure marker; the resend
        // updates the same FollowMessage rather than adding a new one.
        activity.adapter.getView(activity.adapter.getCount() - 1, null, activity.chatLv).findViewById(R.id.item_right_send_fail_tv).performClick();
        waitFor(() -> message.sendType == 0);
        // Exactly two send calls: the failed one and the resend.
        assertEquals(2, calls[0]);
    }

    /** A picked photo is uploaded and sent with its address; an article and an examination sheet picked on their screens join the chat. */
    @Test
    public void sendPhotoArticleAndExamine() throws Exception {
        login();
        ChatActivity activity = open("f3");
        File photo = new File(activity.getCacheDir(), "eye.png");
        // Three bytes are enough: only a file to upload is needed, not a real image.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The image button sits in the more panel, which has to be opened and shown before it can
        // be clicked.
        activity.findViewById(R.id.chat_more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.chat_send_iamge_tv).performClick();
        // The gallery request is caught and answered with the photo's file URI, as a picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        FollowMessage pic = last(activity);
        waitFor(() -> pic.sendType == 0);
        assertEquals("PIC", lastSent().get("msgType"));
        // The stored content is an address on the stub server, i.e. the URL the upload returned.
        assertTrue(String.valueOf(lastSent().get("msgContent")).startsWith(server.baseUrl()));

        ChatEvent article = new ChatEvent();
        // Type 3 carries an article; the event names ChatActivity as its target.
        article.type = 3;
        article.article = new ArticleBean();
        article.article.articleId = "501";
        article.article.title = "干眼症的护理";
        article.addTargetClasses(ChatActivity.class);
        EventBus.getDefault().post(article);
        FollowMessage sent = last(activity);
        waitFor(() -> sent.sendType == 0);
        // An article message keeps the ArticleBean as JSON in msgContent, so it is parsed back to
        // check the id.
        assertEquals("501", JsonUtil.fromJson(String.valueOf(lastSent().get("msgContent")), ArticleBean.class).articleId);

        ChatEvent examine = new ChatEvent();
        // Type 4 carries an examination sheet; this time targetClass is set directly.
        examine.type = 4;
        examine.billing = new ExamineBillingRes();
        examine.billing.type = "CHECK";
        examine.billing.inspectionItemName = "眼压";
        examine.targetClass = ChatActivity.class;
        EventBus.getDefault().post(examine);
        // Checked right away, without waiting for the send to finish.
        assertEquals("眼压", last(activity).getExamine().inspectionItemName);
        // A new intent with another follow id neither switches the static followId nor clears the
        // open conversation.
        activity.onNewIntent(new Intent().putExtra("arg0", "norest"));
        assertEquals("f3", ChatActivity.followId);
        assertEquals("眼压", last(activity).getExamine().inspectionItemName);
    }

    /**
     * The newest row the server stored, i.e. the message sent last.
     */
    private Map<String, Object> lastSent() {
        List<Map<String, Object>> all = server.table("chatMessages");
        return all.get(all.size() - 1);
    }

    /** A voice clip held for over a second is uploaded, then sent with its address and length. */
    @Test
    public void sendVoice() throws Exception {
        login();
        ChatActivity activity = open("f3");
        // Switches the input bar from text to voice, which shows the record button.
        activity.findViewById(R.id.chat_type_iv).performClick();
        // Recording is only attempted with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordTextView record = activity.findViewById(R.id.chat_record_tv);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recorder is a private field of RecordTextView, read by reflection to learn where the
        // clip's file should be.
        Field recorder = RecordTextView.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // The stand-in recorder writes nothing: the clip's file is made here.
        Files.write(new File(((SoundRecorder) recorder.get(record)).filePath).toPath(), new byte[]{1, 2, 3});
        // Holding about 1.1 s passes the over-one-second rule; the length sent below is whole
        // seconds, so it is reported as "1".
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        FollowMessage voice = last(activity);
        assertEquals("AUDIO", voice.msgType);
        waitFor(() -> voice.sendType == 0);
        assertEquals("1", lastSent().get("duration"));
        assertTrue(String.valueOf(lastSent().get("msgContent")).startsWith(server.baseUrl()));
    }

    /** Behind the bubbles: the article, the examination sheet, the consult and the patient open; text copies; photos show; voice plays. */
    @Test
    public void openWhatBubblesHold() {
        login();
        ChatActivity activity = open("f2");
        // Gives the player a 3000 ms clip for the source "voice.amr", so playing the voice bubble
        // can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Each entry: adapter position, view id name, expected activity class, and a value that
        // must appear in the started intent's extras.
        String[][] clicks = {
                {"0", "item_right_article_ll", ArtDetailActivity.class.getName(), "501"},
                {"1", "examine_ll", ExamineDetailsActivity.class.getName(), "601"},
                {"2", "consult_rl", ConsultDetailsActivity2.class.getName(), "701"},
                {"2", "item_left_hend_iv", PatDetailsActivity.class.getName(), "f2"}};
        for (String[] c : clicks) {
            // The id name is turned into a resource id at run time because the table holds names
            // as strings.
            row(activity, c[0]).findViewById(activity.getResources().getIdentifier(c[1], "id", activity.getPackageName())).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[2], next.getComponent().getClassName());
            assertTrue(next.getExtras().toString().contains(c[3]));
        }
        row(activity, "3").findViewById(R.id.item_left_msg_iv).performClick();
        // A photo bubble opens the image with a generic view intent rather than a screen of the
        // app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        ImageView voice = row(activity, "4").findViewById(R.id.item_left_voice_tv);
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Playing voice is shown by the bubble's frame animation running.
        assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
        // A long click on a text bubble copies its text to the clipboard.
        row(activity, "6").findViewById(R.id.item_left_msg_tv).performLongClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("在吗", clip.getText().toString());
    }

    /**
     * Builds an unattached view for the given position; that is enough to reach its click
     * listeners.
     */
    private View row(ChatActivity activity, String position) {
        return activity.adapter.getView(Integer.parseInt(position), null, activity.chatLv);
    }

    /** One text goes to every patient picked for a group message; leaving keeps it as each one's last message. */
    @Test
    public void groupMessage() {
        login();
        // Forces the patient list from the server into the local database and waits until all five
        // patients are there.
        PatGroupListManager.getInstance().forceRemote().refresh();
        waitFor(() -> PatDBManager.countPats() == 5);
        PatChatGroupData data = new PatChatGroupData();
        // Display names joined with "、" and the matching follow ids, in the same order.
        data.names = "张三、王五";
        data.followIdList = Arrays.asList("f1", "f3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupActivity.class).putExtra("bean", data);
        ChatGroupActivity activity = Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
        send(activity, "下周停诊");
        FollowMessage message = last(activity);
        waitFor(() -> message.sendType == 0);
        List<Map<String, Object>> all = server.table("chatMessages");
        // One stored row per picked patient, in list order: f1 first, then f3, both with the same
        // text.
        assertEquals("f3", all.get(all.size() - 1).get("followDocpatId"));
        assertEquals("f1", all.get(all.size() - 2).get("followDocpatId"));
        assertEquals("下周停诊", all.get(all.size() - 2).get("msgContent"));
        activity.onBackPressed();
        // Back may finish the screen only after posted work, so the test waits for it.
        waitFor(activity::isFinishing);
        assertEquals("下周停诊", ChatLastStore.findByDocpatId("f1").getChatMsg());
        // The last-chat entry also carries the patient's name.
        assertEquals("张三", ChatLastStore.findByDocpatId("f1").getLastChat().getName());
    }
}
