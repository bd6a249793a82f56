/*
 * Robolectric tests for the screens that handle extra-appointment requests: the status-tabbed
 * manager, a request's details and the agree and refuse forms, all checked against the stub
 * server's appointments table. open launches a screen through ActivityNavigator and builds it from
 * the intent that call queued, so its extras arrive under the navigator's keys such as "arg0".
 * After agreeing or refusing, the form starts the manager with the tab to show, and the tests read
 * that intent through next. rows counts a tab's requests from its adapter data.
 */
package com.app.ui.activity.plus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.NewMsgStore;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.ui.pager.plus.PlusPager;
import com.app.utiles.other.ActivityNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gj.eye.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlusScreensTest extends ScreenTestSupport {


    <T extends Activity> T open(Class<T> cls, Object... args) {
        // ActivityNavigator puts the args into the intent as extras, which next() then returns for
        // the build below.
        ActivityNavigator.startActivity(cls, args);
        return Robolectric.buildActivity(cls, next()).setup().get();
    }

    Intent next() {
        // Each call takes one queued intent off the application's list and returns null once none
        // is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counting adapter data, not laid-out children, includes rows that are not on screen.
     */
    static int rows(PlusManagerActivity a, int tab) {
        RecyclerView rv = a.listPager.get(tab).getView().findViewById(R.id.rv);
        // getData holds only the requests, while the adapter's item count also counts header,
        // footer and loading views.
        return ((BaseQuickAdapter<?>) rv.getAdapter()).getData().size();
    }

    /**
     * Only the id is set, since these tests need nothing else to agree to or refuse a request.
     */
    static AppointmentOutpatientDTO request(String id) {
        AppointmentOutpatientDTO dto = new AppointmentOutpatientDTO();
        dto.id = id;
        return dto;
    }

    /** The manager lists each status in its tab; a pull reloads the tab with what the server holds now. */
    @Test
    public void requestsByStatus() {
        login();
        // The "1" extra selects tab 1 as the pager's opening page.
        PlusManagerActivity a = open(PlusManagerActivity.class, "1");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        // The seeded server data gives two requests in tab 0, one in tab 1 and none in tab 2.
        waitFor(() -> rows(a, 0) == 2 && rows(a, 1) == 1);
        assertEquals(0, rows(a, 2));
        // After pl2's status changes on the server, a pull on tab 0 must reload it and drop pl2,
        // leaving one row.
        server.find("appointments", "id", "pl2").put("numStatus", "REFUSED");
        ((PlusPager) a.listPager.get(0)).onRefresh();
        waitFor(() -> rows(a, 0) == 1);
    }

    /** An unread request shows its data; opening it lowers the unread count by one. */
    @Test
    public void openUnreadRequest() {
        login();
        // The unread count is seeded to 2, so opening the request with the "false" extra must
        // lower it to 1.
        NewMsgStore.addPlusUnread(2);
        PlusDetailActivity a = open(PlusDetailActivity.class, "pl1", "false");
        waitFor(() -> text(a, R.id.plus_user_name_tv).equals("周杰"));
        assertEquals("13900000001", text(a, R.id.plus_user_phone_tv));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.pic_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btns_il).getVisibility());
        assertEquals(1, NewMsgStore.getNewMsg().getNoReadPlusSize());
    }

    /** A new-request push opens the request from its notification (extras push and consultId). */
    @Test
    public void openFromPush() {
        login();
        // A notification intent carries the extras "push" and "consultId" in place of the
        // navigator's arg keys.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), PlusDetailActivity.class)
                .putExtra("push", "true").putExtra("consultId", "pl2");
        PlusDetailActivity a = Robolectric.buildActivity(PlusDetailActivity.class, notification).setup().get();
        waitFor(() -> text(a, R.id.plus_user_name_tv).equals("吴芳"));
        assertEquals(View.GONE, a.findViewById(R.id.remark_lt).getVisibility());
    }

    /** Agreeing waits for a picked time; the request then moves to "agreed" with the remark. */
    @Test
    public void agreeWithTime() {
        login();
        PlusOptionAgreeActivity a = open(PlusOptionAgreeActivity.class, request("pl1"));
        // Submit stays disabled until a time has been picked.
        assertFalse(a.findViewById(R.id.bottom_blue_bt).isEnabled());
        // The tap is repeated on each poll until a popup exists, because an early tap may not open
        // it.
        waitFor(() -> {
            a.findViewById(R.id.plan_time_rt).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView times = popup.getContentView().findViewById(R.id.time_lv);
        // Four time slots are offered; the one at position 1 is an afternoon slot, and its label
        // ends with that suffix.
        assertEquals(4, times.getAdapter().getCount());
        times.performItemClick(null, 1, 1);
        assertTrue(text(a, R.id.plan_time_tv).endsWith(" 下午"));
        ((EditText) a.findViewById(R.id.edit_et)).setText("请带上病历");
        // ButterKnife lets a view take the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.bottom_blue_bt).performClick();
        waitFor(() -> "AGREED".equals(server.find("appointments", "id", "pl1").get("numStatus")));
        assertEquals("请带上病历", server.find("appointments", "id", "pl1").get("remark"));
        // the server has answered before the screen has read the answer
        Intent[] manager = new Intent[1];
        waitFor(() -> (manager[0] = next()) != null);
        assertEquals(PlusManagerActivity.class.getName(), manager[0].getComponent().getClassName());
        // "1" is the manager's tab for agreed requests; refusing opens it with "2".
        assertEquals("1", manager[0].getStringExtra("arg0"));
    }

    /** Refusing sends the reason picked from the list; the request moves to "refused". */
    @Test
    public void refuseWithReason() {
        login();
        PlusOptionRefuseActivity a = open(PlusOptionRefuseActivity.class, request("pl2"));
        RecyclerView reasons = a.findViewById(R.id.refuse_rv);
        // Three refuse reasons are seeded on the server.
        waitFor(() -> reasons.getAdapter().getItemCount() == 3);
        // Laying out creates the child rows; child 1 is the second reason, and its radio button
        // selects it.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 800);
        reasons.getChildAt(1).findViewById(R.id.rb).performClick();
        a.findViewById(R.id.bottom_blue_bt).performClick();
        waitFor(() -> "REFUSED".equals(server.find("appointments", "id", "pl2").get("numStatus")));
        // The stored description is the fixed prefix followed by the chosen reason.
        assertEquals("拒绝理由：病情不适合加号", server.find("appointments", "id", "pl2").get("resultDescription"));
        Intent[] manager = new Intent[1];
        waitFor(() -> (manager[0] = next()) != null);
        assertEquals("2", manager[0].getStringExtra("arg0"));
    }
}
