/*
 * Tests the patient details, remark name, search and patient-picking screens, checking results in
 * the server object's docpats table and in the local store read through PatDBManager. Tests that
 * touch local records first call loadPatients, which forces a remote refresh and waits until five
 * patients are stored. The details screen takes the string "2" in arg0 and a follow id in arg1,
 * and counts as ready once its phone field is filled. Clicks go through click so the main looper
 * is idled, and next takes one started intent per call, returning null when none is queued.
 */
package com.app.ui.activity.pats.details;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.PatDBManager;
import com.app.net.patgroup.PatGroupListManager;
import com.app.net.res.pat.Pat;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.activity.chat.ChatGroupActivity;
import com.app.net.res.pat.details.PatDetails;
import com.app.ui.activity.me.pat.details.PatsActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.bean.PatChatGroupData;
import com.app.ui.activity.pats.record.RecordsActivity;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatientScreensTest extends ScreenTestSupport {

    private void loadPatients() {
        PatGroupListManager.getInstance().forceRemote().refresh();
        // Exactly five stored patients signals the refresh is done; the later lookups of p2 and p3
        // by key depend on it.
        waitFor(() -> PatDBManager.countPats() == 5);
    }

    private PatDetailsActivity open(String followId) {
        // The search screen sends "3" in arg0 for the same screen, so arg0 tells callers apart
        // while arg1 picks the patient.
        Intent intent = new Intent().putExtra("arg0", "2").putExtra("arg1", followId);
        PatDetailsActivity a = Robolectric.buildActivity(PatDetailsActivity.class, intent).setup().get();
        // The phone field stays empty until the details arrive, so it serves as the readiness
        // signal for every test using open.
        waitFor(() -> !text(a, R.id.pat_phone_tv).isEmpty());
        return a;
    }

    private static String text(PatDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's one-click-per-frame guard reset. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Null when no screen was started, which the chat test uses to show the message click
        // started nothing more.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Map<String, Object> stored(String followId) {
        // Looks up the docpats row whose id equals the follow id; the VIP and remark tests read
        // their results from it.
        return server.find("docpats", "id", followId);
    }

    @Test
    public void details_showTheStandInPatient() {
        login();
        PatDetailsActivity a = open("f2");
        // pat_name_tv shows the remark name, while pat_display_name_tv shows the real name.
        assertEquals("李老师", text(a, R.id.pat_name_tv));
        assertEquals("姓名:李四", text(a, R.id.pat_display_name_tv));
        assertEquals("女   32岁   上海市", text(a, R.id.pat_msg_tv));
        assertEquals("青光眼", text(a, R.id.set_pat_group_tv));
        assertEquals("13900000002", text(a, R.id.pat_phone_tv));
        // f2 is not a VIP, so its switch starts unchecked.
        assertFalse(a.checkSwitchView.isChecked());
    }

    @Test
    public void vip_markedAndUnmarked_failedUpdatePutsTheSwitchBack() {
        login();
        loadPatients();
        PatDetailsActivity a = open("f3");
        // Follow id f3 belongs to local key p3; each click flips the VIP flag, and the waits
        // require both the local record and the server row to follow.
        a.checkSwitchView.performClick();
        waitFor(() -> PatDBManager.findPatDetailsByKey("p3").getIsVip());
        assertEquals(true, stored("f3").get("vipStatus"));

        a.checkSwitchView.performClick();
        waitFor(() -> !PatDBManager.findPatDetailsByKey("p3").getIsVip());
        assertEquals(false, stored("f3").get("vipStatus"));

        // With the server row gone, the third click's update cannot succeed.
        server.table("docpats").remove(stored("f3"));
        a.checkSwitchView.performClick();
        // That click turned the switch on, so seeing it off again means the screen undid the
        // switch after the failure, while the local flag stayed false.
        waitFor(() -> !a.checkSwitchView.isChecked());
        assertFalse(PatDBManager.findPatDetailsByKey("p3").getIsVip());
    }

    @Test
    public void remarkName_unchangedRefused_newNameReachesDetailsAndStore() {
        login();
        loadPatients();
        PatDetailsActivity d = open("f2");
        click(d.findViewById(R.id.pat_remark_ll));
        Intent intent = next();
        assertEquals(PatUpdateNicknameActivity.class.getName(), intent.getComponent().getClassName());
        PatUpdateNicknameActivity n = Robolectric.buildActivity(PatUpdateNicknameActivity.class, intent).setup().get();
        View done = n.findViewById(R.id.bar_right_tv);
        // The remark is still the old one, so saving is refused with a toast and the screen stays
        // open.
        done.performClick();
        assertEquals("请修改备注名", ShadowToast.getTextOfLatestToast());

        n.patNicknameEt.setText("小李");
        done.performClick();
        waitFor(n::isFinishing);
        assertEquals("小李", stored("f2").get("patDisplayname"));
        assertEquals("小李", PatDBManager.findPatDetailsByKey("p2").getPatNickname());
        // The details screen opened earlier is still alive and shows the new remark name without
        // being rebuilt.
        assertEquals("小李", text(d, R.id.pat_name_tv));
    }

    @Test
    public void phoneMessageAndRecord_openTheirScreens() {
        login();
        PatDetailsActivity a = open("f1");
        click(a.findViewById(R.id.phone_ll));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent is built from the patient's stored phone number as a tel: address.
        assertEquals("tel:13900000001", dial.getDataString());

        click(a.findViewById(R.id.pat_record_tv));
        Intent record = next();
        assertEquals(RecordsActivity.class.getName(), record.getComponent().getClassName());
        // The record screen gets the whole patient as the serializable extra bean.
        assertEquals("张三", ((Pat) record.getSerializableExtra("bean")).patName);

        click(a.findViewById(R.id.msg_send_tv));
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("f1", chat.getStringExtra("arg0"));
        // Starting the chat also finishes the details screen, and the null from next shows only
        // the chat screen was started.
        assertTrue(a.isFinishing());
        assertNull(next());
    }

    @Test
    public void search_listsMatches_showsTheHintWithout_andOpensDetails() {
        login();
        // loadPatients is not called, so the matches come from whatever source the search screen
        // queries, not from a prior local refresh.
        PatSearchActivity a = Robolectric.buildActivity(PatSearchActivity.class).setup().get();
        EditText et = a.findViewById(R.id.search_pat_et);
        ListView lv = a.findViewById(R.id.lv);
        View hint = a.findViewById(R.id.serach_hint_tv);
        et.setText("李");
        // Typing triggers the search asynchronously, so the list count is awaited rather than read
        // at once.
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals(View.GONE, hint.getVisibility());
        shadowOf(lv).performItemClick(0);
        Intent details = next();
        assertEquals(PatDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("arg0"));
        // A tap on a match opens details with "3" in arg0 and the match's follow id in arg1.
        assertEquals("f2", details.getStringExtra("arg1"));

        et.setText("无此人");
        // An unmatched query shows the hint and leaves the list empty.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void pickPatients_byGroupOrAll_nextOpensTheGroupChat() {
        login();
        loadPatients();
        PatOptionChatActivity a = Robolectric.buildActivity(PatOptionChatActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The group list lives inside the first page of the pager, so it is reached through the
        // adapter's page list rather than the activity.
        RecyclerView rv = ((ViewPagerAdapter) pager.getAdapter()).basePagers.get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        click(a.findViewById(R.id.pat_option_next_tv));
        // Pressing next before choosing anyone is refused with a toast.
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());

        // Ticking the group at position 1 selects its two members, f1 and f3, and the label then
        // counts two.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_option_iv).performClick();
        TextView size = a.findViewById(R.id.pat_size_tv);
        assertEquals("已选择2人", size.getText().toString());
        click(a.findViewById(R.id.pat_option_next_tv));
        Intent chat = next();
        assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        PatChatGroupData data = (PatChatGroupData) chat.getSerializableExtra("bean");
        // Compared as sets, so the order of followIdList does not matter.
        assertEquals(new HashSet<>(Arrays.asList("f1", "f3")), new HashSet<>(data.followIdList));

        click(a.findViewById(R.id.pat_option_all_tv));
        // Choosing everyone selects all five patients.
        assertEquals("已选择5人", size.getText().toString());
    }

    @Test
    public void patsScreen_serverListWithVipsOnTop_pickAndNextOpensTheGroupChat() {
        login();
        PatsActivity a = Robolectric.buildActivity(PatsActivity.class, new Intent().putExtra("arg0", "2")).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        // Five rows mean the list has arrived from the server; the first two rows are VIPs, which
        // puts them ahead of the rest.
        waitFor(() -> lv.getAdapter().getCount() == 5);
        assertTrue(((PatDetails) lv.getAdapter().getItem(0)).isVip());
        assertTrue(((PatDetails) lv.getAdapter().getItem(1)).isVip());
        assertEquals("陈七", ((PatDetails) lv.getAdapter().getItem(0)).getName());
        click(a.findViewById(R.id.pat_option_next_tv));
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());

        // The patient is read before the click so the chat extras can be compared with it.
        PatDetails picked = (PatDetails) lv.getAdapter().getItem(2);
        // The row comes from getView and is never attached to the list, so the click must record
        // the choice in the adapter's data for next to see it.
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.pat_ll).performClick();
        click(a.findViewById(R.id.pat_option_next_tv));
        Intent chat = next();
        assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        PatChatGroupData data = (PatChatGroupData) chat.getSerializableExtra("bean");
        // Only the picked patient's follow id is sent, and names holds just that patient's name.
        assertEquals(Arrays.asList(picked.getFollowDocpat().id), data.followIdList);
        assertEquals(picked.getName(), data.names);
    }
}
