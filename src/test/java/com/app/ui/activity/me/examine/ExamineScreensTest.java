/*
 * Robolectric tests for ordering examinations from a follow-up chat: the chat's tool opens the
 * type list, a type opens its item list, and the ticked items go on to the sheet. The sheet needs
 * a diagnosis, then is issued into the server's inspectionSheets table and into the chat, and can
 * be read back on the detail screen. Every hop is followed by taking the intent the app queued and
 * building that screen from it; an ExamineDetails object travels between screens as the "bean"
 * extra. The chat's list is kept in a field so that issueSheet_diagnosisRequired can inspect it
 * after the sheet screens.
 */
package com.app.ui.activity.me.examine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.chat.FollowMessage;
import com.app.ui.activity.chat.ChatActivity;
import com.app.ui.bean.ExamineDetails;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExamineScreensTest extends ScreenTestSupport {

    /** Starts the screen the program started last, or the given one with these extras. */
    <T extends Activity> T start(Class<T> cls, Object... args) {
        // With arguments, the screen is queued through ActivityNavigator as the app would queue
        // it. Without arguments, the intent the app itself just queued is used, and the class
        // check catches a wrong screen.
        if (args.length > 0) ActivityNavigator.startActivity(cls, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    ListView loaded(Activity a, int count) {
        ListView lv = a.findViewById(R.id.lv);
        // Waits for an exact count, not a minimum, so a second load that adds rows would keep the
        // wait from ending.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    /**
     * Set by fromChat and read only by issueSheet_diagnosisRequired, after the sheet is issued.
     */
    ListView chat;

    /** The chat with the stand-in's patient 王五 (follow f3), and the type screen its tool opens. */
    ExamineTypeActivity fromChat(int toolId) {
        login();
        ChatActivity screen = start(ChatActivity.class, "f3");
        chat = screen.findViewById(R.id.list_lv);
        // The chat counts as loaded once the adapter holds more than its header and footer views,
        // meaning at least one message.
        waitFor(() -> chat.getAdapter().getCount() > chat.getHeaderViewsCount() + chat.getFooterViewsCount());
        screen.findViewById(toolId).performClick();
        // The tool click queues ExamineTypeActivity, so start is called without arguments to take
        // that intent.
        return start(ExamineTypeActivity.class);
    }

    /** From a chat, 检查 lists the stand-in's check types; a tap goes on to that type's items. */
    @Test
    public void chooseType() {
        ExamineTypeActivity a = fromChat(R.id.chat_checkout_tv);
        // Item 1 of the two types must reach the item screen as the "bean" extra's
        // examineTypeName.
        shadowOf(loaded(a, 2)).performItemClick(1);
        ExamineProjectActivity p = start(ExamineProjectActivity.class);
        assertEquals("光学相干断层扫描", ((ExamineDetails) p.getIntent().getSerializableExtra("bean")).examineTypeName);
        loaded(p, 1);
    }

    /** "next" with nothing ticked is refused; the ticked items go on to the sheet. */
    @Test
    public void tickItems() {
        login();
        // The sheet data is built by hand and passed as the only extra, so the item screen opens
        // without the chat and type steps.
        ExamineDetails ed = new ExamineDetails();
        ed.patId = "p3";
        ed.examineType = "1";
        ed.examineTypeId = "11";
        ExamineProjectActivity a = start(ExamineProjectActivity.class, ed);
        ListView lv = loaded(a, 3);
        a.findViewById(R.id.next_tv).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        shadowOf(lv).performItemClick(0);
        shadowOf(lv).performItemClick(2);
        // Two ticked rows give the count 2 in the hint.
        assertEquals("已添加检验2项", text(a.getWindow().getDecorView(), R.id.option_hint_tv));
        settle();
        a.findViewById(R.id.next_tv).performClick();
        ExamineBillingActivity b = start(ExamineBillingActivity.class);
        // Only the two ticked items travel on in options.
        assertEquals(2, ((ExamineDetails) b.getIntent().getSerializableExtra("bean")).options.size());
    }

    /** The sheet needs a diagnosis; issued, it is kept, shows in the chat, and reads back item by item. */
    @Test
    public void issueSheet_diagnosisRequired() {
        ExamineTypeActivity type = fromChat(R.id.chat_examine_tv);
        shadowOf(loaded(type, 2)).performItemClick(0);
        ExamineProjectActivity p = start(ExamineProjectActivity.class);
        ListView lv = loaded(p, 3);
        shadowOf(lv).performItemClick(0);
        shadowOf(lv).performItemClick(1);
        p.findViewById(R.id.next_tv).performClick();
        ExamineBillingActivity b = start(ExamineBillingActivity.class);
        View sheet = b.getWindow().getDecorView();
        waitFor(() -> text(sheet, R.id.pat_name_tv).equals("王五"));
        // The illness type field is filled in from the chosen type before the doctor types
        // anything.
        assertEquals("血液", ((EditText) b.findViewById(R.id.ill_type_el).findViewById(R.id.max_edit_et)).getText().toString());
        b.findViewById(R.id.bar_right_tv).performClick();
        assertEquals("请填写初步诊断", ShadowToast.getTextOfLatestToast());

        ((EditText) b.findViewById(R.id.ill_diagnose_el).findViewById(R.id.max_edit_et)).setText("贫血待查");
        b.findViewById(R.id.bar_right_tv).performClick();
        // A one-slot array, because the lambda can only capture effectively final locals; the
        // first non-null intent is kept because each call removes the intent it returns.
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), back[0].getComponent().getClassName());
        // The second row of inspectionSheets is the sheet just issued, stored with module
        // "FOLLOW".
        Map<String, Object> kept = server.table("inspectionSheets").get(1);
        assertEquals("FOLLOW", kept.get("module"));
        // The chat the sheet came from, still open under the sheet screens, shows it last.
        FollowMessage last = (FollowMessage) chat.getAdapter().getItem(chat.getAdapter().getCount() - 1 - chat.getFooterViewsCount());
        assertEquals("白细胞计数,红细胞计数", last.getExamine().inspectionItemName);

        // The detail screen takes the sheet type title and the sheet id as its two arguments.
        ExamineDetailsActivity view = start(ExamineDetailsActivity.class, "检验", (String) kept.get("id"));
        LinearLayout items = view.findViewById(R.id.examine_projects_ll);
        waitFor(() -> items.getChildCount() > 0);
        assertEquals(2, items.getChildCount());
        assertEquals("红细胞计数", text(items.getChildAt(1), R.id.project_name_tv));
        assertEquals("贫血待查", text(view.getWindow().getDecorView(), R.id.ill_diagnose_tv));
    }

    /** A sheet opened from its chat bubble (title from the sheet type, its id) shows its fields and one row per item name. */
    @Test
    public void viewIssuedSheet() {
        login();
        // Sheet "501" is read straight from the server, without going through a chat.
        ExamineDetailsActivity a = start(ExamineDetailsActivity.class, "检验", "501");
        LinearLayout items = a.findViewById(R.id.examine_projects_ll);
        waitFor(() -> items.getChildCount() > 0);
        assertEquals(2, items.getChildCount());
        assertEquals("白细胞计数", text(items.getChildAt(1), R.id.project_name_tv));
        View screen = a.getWindow().getDecorView();
        assertEquals("干眼症", text(screen, R.id.ill_diagnose_tv));
        // A field left empty on the sheet shows as "未填写".
        assertEquals("未填写", text(screen, R.id.ill_main_tv));
        assertEquals("泪液", text(screen, R.id.ill_type_content_tv));
        assertEquals("BL0001", text(screen, R.id.pat_card_id_tv));
    }
}
