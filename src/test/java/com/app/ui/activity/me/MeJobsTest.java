/*
 * Robolectric screen tests for a doctor's own screens: the evaluation list with paging, pull
 * refresh and a reload triggered by a posted DocStateEvent; the service settings, whose switches,
 * prices and quiet hours are written to the server's serveSettings record for doctor 1; the income
 * screen reached through the password check; and the web screen. Each test logs in, then builds
 * its activity from an Intent whose string extras are named arg0, arg1 and so on. It drives views
 * directly and idles the main looper so that posted work runs. It then checks either the screen's
 * text or the server's tables.
 */
package com.app.ui.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.ui.activity.WebViewActivity;
import com.app.ui.activity.account.PwdVerificationActivity;
import com.app.ui.activity.me.income.DocIncomeActivity;
import com.app.ui.data.DocStateEvent;
import com.app.ui.view.refresh.RefreshMoreList;
import com.gj.eye.doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeJobsTest extends ScreenTestSupport {

    /**
     * Each string in args becomes the extra "arg" plus its index, so start(X, "a", "b") puts
     * arg0="a" and arg1="b". setup() takes the activity through create, start and resume before it
     * is returned.
     */
    private <T extends Activity> T start(Class<T> cls, String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < args.length; i++) intent.putExtra("arg" + i, args[i]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * performClick only queues the work the click posts to the main looper. idle() runs that work,
     * so any dialog, toast or started activity exists before the caller's next line.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view is cast to TextView: an unknown id fails with a NullPointerException and a non-text
     * view fails with a ClassCastException.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the nested map stored under the given field of the serveSettings record whose docId
     * is "1", through an unchecked cast. A field the record lacks gives null.
     */
    private Map<String, Object> serve(String field) {
        return (Map<String, Object>) server.find("serveSettings", "docId", "1").get(field);
    }

    @Test
    public void evaluations_withScore_loadMore_andReloadOnAPushedEvaluation() {
        login();
        DocEvaluatesActivity screen = start(DocEvaluatesActivity.class);
        RefreshMoreList list = screen.findViewById(R.id.lv);
        // Checking the grade and the first row before any scrolling makes sure the first page has
        // arrived.
        waitFor(() -> list.getAdapter().getCount() >= 10);
        assertEquals("9.6", text(screen, R.id.doc_grade_tv));
        assertEquals("谢谢医生的耐心解答 12", text(list.getAdapter().getView(0, null, list), R.id.grade_context_tv));
        // Reaching the end triggers the next page; the adapter then reports 12 entries.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 12);
        // A pull loads the first page again (ten rows and the load-more row).
        list.onRefresh();
        waitFor(() -> list.getAdapter().getCount() == 10 + 1);

        // The copy constructor is shallow, so sysComment is copied separately as well. Otherwise
        // setting content would also change the comment that is already stored at index 0.
        List<Map<String, Object>> comments = server.table("comments");
        Map<String, Object> comment = new LinkedHashMap<>(comments.get(0));
        Map<String, Object> sys = new LinkedHashMap<>((Map<String, Object>) comment.get("sysComment"));
        sys.put("content", "新的评价");
        comment.put("sysComment", sys);
        comments.add(comment);
        // type 1 with targetClass set to this screen is the event that makes the list reload. The
        // new comment must then appear as row 0.
        DocStateEvent event = new DocStateEvent();
        event.type = 1;
        event.targetClass = DocEvaluatesActivity.class;
        EventBus.getDefault().post(event);
        waitFor(() -> "新的评价".equals(text(list.getAdapter().getView(0, null, list), R.id.grade_context_tv)));
    }

    /** Scrolls to the last row (the one above the footer), as a finger does; the next frame lays it out. */
    private void scrollToEnd(ListView list) {
        // getCount() includes the footer, so with ten rows and the footer (11 entries) this
        // selects index 9.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Used on rows built by getView(0, null, list). A null convertView gives a fresh row bound to
     * the adapter's current data rather than a recycled one.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceSettings_switches_price_inFen_restPeriod_andAFailedChangeRollsItsSwitchBack() {
        login();
        DocSettingActivity screen = start(DocSettingActivity.class);
        SwitchButton pic = screen.findViewById(R.id.open_pic_sb), phone = screen.findViewById(R.id.open_phone_sb),
                video = screen.findViewById(R.id.open_video_sb), plus = screen.findViewById(R.id.open_plus_sb);
        // Waiting for the phone price means the settings have loaded, so the switch states read
        // next come from the server and not from the layout defaults.
        waitFor(() -> "30.0元".equals(text(screen, R.id.price_phone_tv)));
        assertEquals(true, pic.isChecked());
        assertEquals(false, phone.isChecked());
        assertEquals(true, video.isChecked());

        // Each switch writes isUsed on its own service entry; the wait re-reads the server record
        // until the change lands.
        phone.setChecked(true);
        waitFor(() -> Boolean.TRUE.equals(serve("phoneConsultServe").get("isUsed")));
        plus.setChecked(true);
        waitFor(() -> Boolean.TRUE.equals(serve("appointmentOutpatientConsultServe").get("isUsed")));

        // The price dialog takes yuan and the server stores fen as a string: 12.5 becomes "1250".
        // In double arithmetic 19.99 × 100 is just under 1999, so "1999" also shows that the
        // conversion does not truncate.
        click(screen.findViewById(R.id.price_video_tv));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.displayName_ed)).setText("12.5");
        click(input.findViewById(R.id.dialog_povitive_tv));
        waitFor(() -> "1250".equals(serve("videoConsultServe").get("servePrice")));
        assertEquals("12.5元", text(screen, R.id.price_video_tv));
        click(screen.findViewById(R.id.price_video_tv));
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.displayName_ed)).setText("19.99");
        click(input.findViewById(R.id.dialog_povitive_tv));
        waitFor(() -> "1999".equals(serve("videoConsultServe").get("servePrice")));

        click(screen.findViewById(R.id.time_start_tv));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // settings is fetched once and re-read inside the condition, so the wait can only end if
        // that same map object changes.
        Map<String, Object> settings = server.find("serveSettings", "docId", "1");
        // Choosing 23:05 in the picker stores the start as "23:05:00", leaves the end at
        // "08:00:00" and turns docPri.isSilentUsed on.
        waitFor(() -> "23:05:00".equals(settings.get("silentStarttime")));
        assertEquals("08:00:00", settings.get("silentEndtime"));
        assertEquals(true, ((Map<String, Object>) settings.get("docPri")).get("isSilentUsed"));

        // From here on every serve modify request fails with code "1005" and the message shown in
        // the toast.
        server.on("smarthos.user.doc.serve.modify", req -> StubServer.fail("1005", "设置失败"));
        video.setChecked(false);
        // After the failed request the video switch must return to on by itself, and the phone
        // switch must stay as it was.
        waitFor(() -> video.isChecked());
        assertEquals(true, phone.isChecked());
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void income_behindThePasswordCheck_totalBalanceAndPages() {
        login();
        PwdVerificationActivity check = start(PwdVerificationActivity.class);
        ((EditText) check.findViewById(R.id.pwd_view).findViewById(R.id.account_edit_et)).setText("1234567");
        click(check.findViewById(R.id.bar_right_tv));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());

        ((EditText) check.findViewById(R.id.pwd_view).findViewById(R.id.account_edit_et)).setText(PASSWORD);
        click(check.findViewById(R.id.bar_right_tv));
        // A one-slot array, because the lambda can only capture effectively final locals. The
        // first non-null intent is stored because getNextStartedActivity removes the intent it
        // returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        assertEquals(DocIncomeActivity.class.getName(), next[0].getComponent().getClassName());

        // Robolectric does not launch started activities itself, so the income screen is built
        // from the captured intent.
        DocIncomeActivity income = Robolectric.buildActivity(DocIncomeActivity.class, next[0]).setup().get();
        ListView list = income.findViewById(R.id.lv);
        waitFor(() -> list.getAdapter().getCount() >= 10);
        assertEquals("285.0", text(income, R.id.income_total_tv));
        assertEquals("235.0", text(income, R.id.income_extract_tv));
        scrollToEnd(list);
        // After the second page the adapter holds 13 entries.
        waitFor(() -> list.getAdapter().getCount() == 1 + 12);
    }

    @Test
    public void webScreen_opensTheAddressWithItsTitle() {
        // start passes the title as arg0 and the address as arg1. The WebView shadow records the
        // last loaded URL, so no page is actually rendered.
        String url = server.fileUrl("ad.html");
        WebViewActivity web = start(WebViewActivity.class, "欢迎使用", url);
        assertEquals("欢迎使用", text(web, R.id.bar_title_tv));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
