/*
 * Drives the notice screens under Robolectric and checks what each user action leaves in the
 * server object's docNotices table, in toasts and in views. Each test logs in, builds a screen,
 * clicks views by id, then uses waitFor to outlast the asynchronous work. open and next chain two
 * screens: the click on the first screen queues an intent, and next turns that intent into the
 * second screen, so the click must come first. pickDate fills a date field through its picker
 * dialog, and lastNotice reads the newest stored notice, which the publishing tests check field by
 * field.
 */
package com.app.ui.activity.notice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.ui.activity.WebViewActivity;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * login, waitFor, settle and server are inherited from ScreenTestSupport, since nothing here
 * defines or imports them.
 */
public class NoticeTest extends ScreenTestSupport {

    /** Starts the screen the program started last. */
    private <T extends Activity> T next(Class<T> screen) {
        // Robolectric removes each started intent from its queue as it is read, so each click can
        // be matched by only one call; with nothing queued the intent is null and getComponent
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the second screen the extras the first screen
        // put in, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private DocNoticePublishActivity open(int choice) {
        login();
        // choice is the id of the card to click; doc_stop_notice_cv and doc_common_notice_cv lead
        // to notices later stored as REST_NOT and DOC_NOT respectively.
        Robolectric.buildActivity(DocNoticeActivity.class).setup().get().findViewById(choice).performClick();
        return next(DocNoticePublishActivity.class);
    }

    private TextView editor(Activity a) {
        return a.findViewById(R.id.max_edit_et);
    }

    /**
     * month is one-based, as people write dates; the picker is zero-based, so pickDate(a, id,
     * 2027, 1, 20) sets month 0 and the field shows 2027-01-20.
     */
    private void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        // The latest dialog must be the picker opened by the click just made, or the cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's listener posted, so the field text is updated before
        // the next assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, Object> lastNotice() {
        // Relies on new notices being appended at the end of the table; on an empty table get(-1)
        // throws.
        return server.table("docNotices").get(server.table("docNotices").size() - 1);
    }

    @Test
    public void stopNotice_emptyOrStartAfterEndRefused_thenPublished() {
        DocNoticePublishActivity a = open(R.id.doc_stop_notice_cv);
        a.findViewById(R.id.bar_right_tv).performClick();
        // Content is checked before the dates, so this toast appears while both date fields are
        // still untouched.
        assertEquals("请填写公告内容", ShadowToast.getTextOfLatestToast());
        editor(a).setText("出差一周，停诊");
        pickDate(a, R.id.start_time_tv, 2027, 1, 20);
        // Start on the 20th and end on the 10th puts the start after the end.
        pickDate(a, R.id.finish_time_tv, 2027, 1, 10);
        assertEquals("2027-01-20", ((TextView) a.findViewById(R.id.start_time_tv)).getText().toString());
        a.findViewById(R.id.bar_right_tv).performClick();
        assertEquals("停诊开始时间应早于结束时间", ShadowToast.getTextOfLatestToast());
        // settle gives any request the refusal might have sent time to reach the server, so the
        // unchanged count of one shows that neither refusal stored a notice.
        settle();
        assertEquals(1, server.table("docNotices").size());

        // Moving the end to the 27th makes the range valid; the push_all__sb click is what the
        // isPush check expects to see as true.
        pickDate(a, R.id.finish_time_tv, 2027, 1, 27);
        a.findViewById(R.id.push_all__sb).performClick();
        a.findViewById(R.id.bar_right_tv).performClick();
        // The publish screen finishes only after a successful save, so waiting for that orders the
        // toast and table checks after the request.
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("REST_NOT", lastNotice().get("noticeType"));
        assertEquals("2027-01-27", lastNotice().get("noticeEndDate"));
        assertEquals(true, lastNotice().get("isPush"));
    }

    @Test
    public void ordinaryNotice_prefilledWithCurrent_thenReplaced() {
        DocNoticePublishActivity a = open(R.id.doc_common_notice_cv);
        // The current ordinary notice is loaded into the editor after setup returns, so the text
        // is read only once it is non-empty.
        waitFor(() -> editor(a).getText().length() > 0);
        assertEquals("周三下午门诊", editor(a).getText().toString());
        editor(a).setText("周五上午加开门诊");
        a.findViewById(R.id.bar_right_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals("DOC_NOT", lastNotice().get("noticeType"));
        assertEquals("周五上午加开门诊", lastNotice().get("content"));
    }

    @Test
    public void hospitalNotices_linkOpensWebPage_otherOpensDetailsAndCountsTheView() {
        login();
        HospitalNoticeActivity list = Robolectric.buildActivity(HospitalNoticeActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        // Both row 0 and row 1 are used below, so the wait needs at least two rows.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 2);
        TextView source = row(lv, 0).findViewById(R.id.notice_source_tv);
        // Row 0 shows its read count of 5 at the start of the source line and its source at the
        // end.
        assertTrue(source.getText().toString().startsWith("5阅读"));
        assertTrue(source.getText().toString().endsWith("院办"));

        lv.performItemClick(row(lv, 1), 1, 0);
        // The intent is read directly because the web page screen is only checked, not built; arg0
        // carries the title and arg1 the address.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("医院官网", web.getStringExtra("arg0"));
        assertTrue(web.getStringExtra("arg1").endsWith("hos.html"));

        lv.performItemClick(row(lv, 0), 0, 0);
        // Opening the details is what raises row 0's read count from 5 to 6.
        HospitalNoticeDetailsActivity details = next(HospitalNoticeDetailsActivity.class);
        TextView red = details.findViewById(R.id.notice_red_tv);
        waitFor(() -> red.getText().length() > 0);
        assertEquals("春节门诊安排", ((TextView) details.findViewById(R.id.notice_title_tv)).getText().toString());
        assertTrue(red.getText().toString().startsWith("6阅读"));
        // Building row 0 again from the adapter shows the list's own data now holds 6, not just
        // the details screen.
        assertTrue(((TextView) row(lv, 0).findViewById(R.id.notice_source_tv)).getText().toString().startsWith("6阅读"));
    }

    private android.view.View row(ListView lv, int position) {
        // Once a ListView has header views, getAdapter returns a wrapper that counts the headers
        // first, so with one header position 0 is adapter index 1.
        int headers = lv.getHeaderViewsCount();
        // A null convertView makes the adapter inflate a fresh row, so the row reflects the
        // current data rather than a recycled view.
        return lv.getAdapter().getView(position + headers, null, lv);
    }
}
