/*
 * Robolectric tests for the consult screens: the four-tab list pager, the consult detail and reply
 * screen, the examination billing screen, the illness-tag editor and the article picker, all
 * against the stub server. Screens are started through ActivityNavigator and then built from the
 * intent it recorded on the application, so they receive the same extras the app would pass.
 * Assertions read the server's "consults" and "consultReplies" tables; consultStatus goes from
 * pending to "3" when accepted, "4" when ended and "-1" when refused. Helpers reach the history
 * adapter behind its HeaderViewListAdapter, lay lists out so their child rows exist, and run the
 * main looper before clicks.
 */
package com.app.ui.activity.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.consult1.ConsultsRes;
import com.app.net.res.me.examine.ExamineProjectRes;
import com.app.ui.activity.me.article.ArticlePagerActivity;
import com.app.ui.activity.me.examine.ExamineBillingActivity;
import com.app.ui.adapter.ViewPagerAdapter;
import com.app.ui.adapter.consult.ConsultChatAdapter;
import com.app.ui.bean.ExamineDetails;
import com.app.ui.view.refresh.RefreshMoreList;
import com.app.ui.view.tab.Tab;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultScreensTest extends ScreenTestSupport {


    <T extends Activity> T open(Class<T> cls, Object... args) {
        // The navigator records the start on the application; next() takes that intent back out to
        // build the screen with its real extras.
        ActivityNavigator.startActivity(cls, args);
        return Robolectric.buildActivity(cls, next()).setup().get();
    }

    Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the live inner consultInfo map of the consult with this id, or null if none matches;
     * tests read status fields from it.
     */
    Map<String, Object> consult(String id) {
        for (Map<String, Object> c : server.table("consults")) {
            Map<String, Object> info = (Map<String, Object>) c.get("consultInfo");
            if (id.equals(info.get("id"))) return info;
        }
        return null;
    }

    /** The seeded pending consult c2 (the doctor's) under another id. */
    Map<String, Object> copyOfC2(String id) {
        // Index 1 of the seeded table is c2; both levels are copied so changing the id leaves c2
        // itself untouched.
        Map<String, Object> copy = new java.util.LinkedHashMap<>(server.table("consults").get(1));
        Map<String, Object> info = new java.util.LinkedHashMap<>((Map<String, Object>) copy.get("consultInfo"));
        info.put("id", id);
        copy.put("consultInfo", info);
        return copy;
    }

    /** Rows of the history list (without its header and footer). */
    static int rows(ConsultDetailsActivity2 a) {
        ListView lv = a.findViewById(R.id.lv);
        // The wrapped adapter's count leaves out the list's header and footer views.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    static ConsultChatAdapter chatAdapter(ConsultDetailsActivity2 a) {
        return (ConsultChatAdapter) ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.lv)).getAdapter()).getWrappedAdapter();
    }

    /** Lays the list out, so its rows (and header) are views. */
    static ListView layout(ListView lv) {
        // measure(0, 0) is unspecified size; a 4000-pixel-tall layout attaches every row, header
        // and footer as children.
        lv.setSelection(0);
        lv.measure(0, 0);
        lv.layout(0, 0, 480, 4000);
        return lv;
    }

    /** A ButterKnife or keyboard click is taken once the main looper has run. */
    static void click(View v) {
        // Pending posts such as view binding or keyboard handling must run before the click is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Four tabs: the doctor's pending, the department's, answered, featured; badges; the next page; a row opens its consult. */
    @Test
    public void consultLists() {
        login();
        // ten more for the doctor: the first tab has two pages
        for (int i = 0; i < 10; i++) {
            server.table("consults").add(copyOfC2("m" + i));
        }
        ConsultPagerActivtity a = open(ConsultPagerActivtity.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        ListView[] lists = new ListView[4];
        for (int i = 0; i < 4; i++) {
            lists[i] = adapter.basePagers.get(i).getView().findViewById(R.id.lv);
        }
        // Each list counts its header too, so these minimums only say that rows have arrived.
        waitFor(() -> lists[0].getCount() >= 2 && lists[1].getCount() >= 1 && lists[2].getCount() >= 1 && lists[3].getCount() >= 1);
        Tab tab = a.findViewById(R.id.view_pager_indicator);
        // The badge shows the tab's total, 12, while only the first page of 10 rows is loaded.
        assertEquals("12", text(tab.getTabAt(0).getCustomView(), R.id.tab_count_tv));
        assertEquals("1", text(tab.getTabAt(1).getCustomView(), R.id.tab_count_tv));
        ListAdapter rows = ((HeaderViewListAdapter) lists[0].getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        ((RefreshMoreList) lists[0]).onScroll(lists[0], 0, 11, 11);
        waitFor(() -> rows.getCount() == 12);
        // Position 0 is the header, so position 1 is the first row, c2.
        lists[0].performItemClick(null, 1, 1);
        Intent detail = next();
        assertEquals(ConsultDetailsActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("arg0"));

        // a new picture consult pushed while the lists are open: the first tab reloads, its badge counts it
        server.table("consults").add(0, copyOfC2("n1"));
        startPush();
        // A pushed consult notice reloads the first tab; the badge then counts 13.
        push("\"type\":\"CONSULT_ISSUE\",\"consultId\":\"n1\",\"consultType\":\"ONE2ONEPIC\"");
        waitFor(() -> "n1".equals(((ConsultsRes) rows.getItem(0)).consultInfo.id));
        assertEquals("13", text(tab.getTabAt(0).getCustomView(), R.id.tab_count_tv));
    }

    /** One consult: patient, illness, text, images and its history; a text reply is kept, a failed one resent. */
    @Test
    public void detailAndReply() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c4");
        // c4 is seeded with two replies.
        waitFor(() -> rows(a) == 2);
        assertTrue(text(a, R.id.pat_name_tv).startsWith("患者资料：孙丽"));
        // the doctor's reply on the right, the patient's on the left with the patient's name
        ListView history = a.findViewById(R.id.lv);
        // Position 0 is the doctor's reply, position 1 the patient's.
        View doctors = chatAdapter(a).getView(0, null, history), patients = chatAdapter(a).getView(1, null, history);
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.item_chat_msg_right_il).getVisibility());
        assertEquals(View.VISIBLE, patients.findViewById(R.id.item_chat_msg_left_il).getVisibility());
        assertEquals(View.GONE, patients.findViewById(R.id.item_chat_msg_right_il).getVisibility());
        assertTrue(text(patients, R.id.item_left_name_tv).startsWith("孙丽"));
        ((EditText) a.findViewById(R.id.chat_et)).setText("按时滴眼药");
        click(a.findViewById(R.id.chat_send_tv));
        // Two seeded replies plus the new one make 3 stored replies and 3 rows.
        waitFor(() -> server.table("consultReplies").size() == 3 && rows(a) == 3);
        assertEquals("按时滴眼药", server.table("consultReplies").get(2).get("replyContent"));
        // the server is gone: the reply fails, and is sent again once it is back
        server.stop();
        ((EditText) a.findViewById(R.id.chat_et)).setText("一周后复查");
        click(a.findViewById(R.id.chat_send_tv));
        ConsultChatAdapter adapter = chatAdapter(a);
        // Index 3 is the fourth item, the reply just sent.
        waitFor(() -> adapter.getItems().get(3).consultMessage.sendType == 2);
        ListView lv = layout(a.findViewById(R.id.lv));
        // The last child is the list's footer, so the second to last is the failed reply's row.
        View fail = lv.getChildAt(lv.getChildCount() - 2).findViewById(R.id.item_right_send_fail_tv);
        assertTrue(fail.isShown());
        // A fresh server starts from its seed again, so after the resend it again holds 3 replies,
        // the new one at index 2.
        server = StubServer.start();
        click(fail);
        waitFor(() -> server.table("consultReplies").size() == 3);
        assertEquals("一周后复查", server.table("consultReplies").get(2).get("replyContent"));
    }

    /** An examination sheet issued from a consult shows there as the doctor's own bubble. */
    @Test
    public void examineSheetFromConsult() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c1");
        // The start panel shows once the pending consult has loaded.
        waitFor(() -> a.findViewById(R.id.consult_start_ll).getVisibility() == View.VISIBLE);
        // An examination sheet for the consult's patient with one chosen item.
        ExamineDetails ed = new ExamineDetails();
        ed.patId = "p1";
        ed.consultId = "c1";
        ed.examineType = "2";
        ed.examineTypeId = "21";
        ExamineProjectRes item = new ExamineProjectRes();
        item.id = "211";
        item.itemName = "左眼眼底";
        ed.options = new ArrayList<>(Collections.singletonList(item));
        ExamineBillingActivity sheet = open(ExamineBillingActivity.class, ed);
        // The sheet loads the patient before it can be submitted.
        waitFor(() -> text(sheet, R.id.pat_name_tv).equals("张三"));
        ((EditText) sheet.findViewById(R.id.ill_diagnose_el).findViewById(R.id.max_edit_et)).setText("眼底出血待查");
        // Submitting the sheet must add it to the consult screen, which is still alive, as its
        // single row.
        click(sheet.findViewById(R.id.bar_right_tv));
        waitFor(() -> rows(a) == 1);
        View row = chatAdapter(a).getView(0, null, a.findViewById(R.id.lv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_chat_msg_right_il).getVisibility());
        assertEquals("左眼眼底", text(row, R.id.examine_project_tv));
        assertTrue(text(row, R.id.item_right_name_tv).startsWith("王明"));
    }

    /** Accepting a pending consult puts it in progress; ending it (after the confirm dialog) finishes it. */
    @Test
    public void acceptAndEnd() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c1");
        waitFor(() -> a.findViewById(R.id.consult_start_ll).getVisibility() == View.VISIBLE);
        // Accepting sets status "3" and turns the bar's right button into the end action.
        click(a.findViewById(R.id.consult_me_answer_tv));
        waitFor(() -> "3".equals(consult("c1").get("consultStatus")) && text(a, R.id.bar_right_tv).equals("结束咨询"));
        click(a.findViewById(R.id.bar_right_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The end only happens after the dialog's right button confirms it.
        click(dialog.findViewById(R.id.select_right_tv));
        waitFor(() -> "4".equals(consult("c1").get("consultStatus")));
    }

    /** Refusing asks for a reason from the list; the consult is cancelled with it. */
    @Test
    public void refuseWithReason() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c2");
        waitFor(() -> a.findViewById(R.id.consult_start_ll).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.consult_me_refuse_tv));
        // The reasons show in a popup window; its RecyclerView is measured and laid out so its
        // rows exist as children.
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.refuse_rv);
        waitFor(() -> reasons.getAdapter().getItemCount() == 2);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 400);
        // The second reason is picked; it is stored as refuseReason along with status "-1".
        reasons.getChildAt(1).performClick();
        waitFor(() -> a.findViewById(R.id.consult_cancel_tv).getVisibility() == View.VISIBLE);
        assertEquals("-1", consult("c2").get("consultStatus"));
        assertEquals("需要到医院面诊", consult("c2").get("refuseReason"));
    }

    /** The illness tag is edited; a featured consult loses its mark and is set featured again. */
    @Test
    public void illnessAndFeatured() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c4");
        waitFor(() -> rows(a) == 2);
        // featured: the bar offers "不再设为精选"
        click(a.findViewById(R.id.bar_right_tv));
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.select_rv);
        items.measure(0, 0);
        items.layout(0, 0, 480, 400);
        items.getChildAt(0).performClick();
        waitFor(() -> Boolean.FALSE.equals(consult("c4").get("isChoice")) && text(a, R.id.bar_right_tv).equals("设为精选"));
        // Once unmarked, the same button opens the tag editor to set the consult featured again.
        click(a.findViewById(R.id.bar_right_tv));
        ConsultEditTagActivity tag = Robolectric.buildActivity(ConsultEditTagActivity.class, next()).setup().get();
        ((EditText) tag.findViewById(R.id.tag_et)).setText("原发性青光眼");
        click(tag.findViewById(R.id.chosen_tv));
        // mode "2" goes back to the lists once the mark is set
        waitFor(() -> {
            Intent lists = next();
            return lists != null && lists.getComponent().getClassName().equals(ConsultPagerActivtity.class.getName());
        });
        assertEquals(Boolean.TRUE, consult("c4").get("isChoice"));
        assertEquals("原发性青光眼", consult("c4").get("illnessName"));
        // the illness label opens the editor in its own mode; saving changes the name on the consult screen
        layout(a.findViewById(R.id.lv)).findViewById(R.id.pat_ill_ll).performClick();
        ConsultEditTagActivity edit = Robolectric.buildActivity(ConsultEditTagActivity.class, next()).setup().get();
        ((EditText) edit.findViewById(R.id.tag_et)).setText("闭角型青光眼");
        // In this mode the editor saves from the bar's right button, not from the chosen button
        // used above.
        click(edit.findViewById(R.id.bar_right_tv));
        waitFor(() -> text(a, R.id.pat_ill_tv).equals("疾病名称：闭角型青光眼"));
        assertEquals("闭角型青光眼", consult("c4").get("illnessName"));
    }

    /** A picture from the gallery is uploaded, then sent as the reply's content. */
    @Test
    public void photoReply() throws Exception {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c4");
        waitFor(() -> rows(a) == 2);
        click(a.findViewById(R.id.chat_more_iv));
        click(a.findViewById(R.id.chat_send_iamge_tv));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "eye.png");
        // Written with a PNG signature; only a picked file to upload is needed.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> server.table("consultReplies").size() == 3);
        Map<String, Object> reply = server.table("consultReplies").get(2);
        assertEquals("PIC", reply.get("replyContentType"));
        // The reply content is the URL the upload returned.
        assertTrue(String.valueOf(reply.get("replyContent")).startsWith("http"));
    }

    /** An article picked from the doctor's list is sent as the reply. */
    @Test
    public void articleReply() {
        login();
        ConsultDetailsActivity2 a = open(ConsultDetailsActivity2.class, "c4");
        waitFor(() -> rows(a) == 2);
        click(a.findViewById(R.id.chat_more_iv));
        click(a.findViewById(R.id.chat_send_article_tv));
        Intent pick = next();
        // The picker is opened with "3" as its mode.
        assertEquals("3", pick.getStringExtra("arg0"));
        ArticlePagerActivity articles = Robolectric.buildActivity(ArticlePagerActivity.class, pick).setup().get();
        ViewPager pager = articles.findViewById(R.id.view_pager);
        RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).basePagers.get(0).getView().findViewById(R.id.myArticle_rv);
        waitFor(() -> ((BaseQuickAdapter<?>) list.getAdapter()).getData().size() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Picking the first article sends it as the reply; any reply of type ARTICLE counts, since
        // other open consult screens may send one too.
        list.getChildAt(0).performClick();
        // (consult screens of earlier tests still listen for the article too)
        waitFor(() -> server.table("consultReplies").stream().anyMatch(r -> "ARTICLE".equals(r.get("replyContentType"))));
    }
}
