/*
 * Robolectric tests for the main screen's home, patients and me tabs: the index data and its
 * cache, entries that open screens, unread badges that follow NewMsgStore, the customer-service
 * call, the version check and sign-out. Every MainActivity is built through start, which keeps its
 * controller so the @After method can destroy each one. open logs in and waits until the home page
 * shows the seeded index data. click idles the main looper after each tap, and next takes the next
 * started intent from the main screen's shadow and returns its class name.
 */
package com.app.ui.pager.main;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.database.NewMsgStore;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.dialog.DialogUpdateVersion;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPagersTest extends ScreenTestSupport {
    private MainActivity main;
    /**
     * Holds every main screen a test built, including the second one homeShowsIndexDataAndKeepsIt
     * starts.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** The main screens go, and their home pagers leave the event bus. */
    @After
    public void destroy() {
        for (ActivityController<MainActivity> c : started) {
            c.destroy();
        }
    }

    private MainActivity start() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        // Returns the instance just built, which is always the last one added.
        return started.get(started.size() - 1).get();
    }

    /** Logs in, opens the main screen and waits for the home page's index data. */
    private void open() {
        login();
        main = start();
        // "26" is the seeded follow count, shown once the index request has been answered.
        waitFor(() -> "26".equals(text(main, R.id.pat_attention_tv)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Idles after the click: ButterKnife's click listeners take the next click only after that. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so a tap that opened nothing fails the class-name
        // check.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private TextView dialogText(int id) {
        // Only the newest dialog is searched, so the dialog must be open when this is called.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void homeShowsIndexDataAndKeepsIt() {
        open();
        ListView home = main.findViewById(R.id.lv);
        assertEquals("王明", text(home, R.id.doc_name_tv));
        assertEquals("主任医师", text(home, R.id.doc_title_tv));
        assertEquals("9.6", text(home, R.id.doc_evaluate_tv));
        assertEquals("480", text(home, R.id.pat_read_article_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hos_notice_ll).getVisibility());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.hos_notice_uv)).getChildCount());
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_rl)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The index answer is kept in CacheStore, which the failing start later in this test
        // relies on.
        assertNotNull(CacheStore.get(CacheStore.INDEX_KEY));

        // Pull to refresh asks again.
        server.find("docIndex", "docId", "1").put("followCount", 27);
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor(() -> "27".equals(text(home, R.id.pat_attention_tv)));
        // The banner still has two pages, so the refresh did not add its pages a second time.
        assertEquals(2, banner.getChildCount());

        // The next start shows the cached page even when the server fails.
        server.on("smarthos.user.doc.index", req -> StubServer.fail("500", "服务繁忙"));
        main = start();
        waitFor(() -> ShadowToast.showedToast("服务繁忙"));
        assertEquals("27", text(main, R.id.pat_attention_tv));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        open();
        int[] ids = {R.id.home_my_team_tv, R.id.home_stop_notice_tv, R.id.home_my_card_tv, R.id.home_my_voice_tv,
                R.id.home_my_article_tv, R.id.doc_evaluate_more_tv, R.id.doc_setting_iv, R.id.hos_notice_uv, R.id.home_image_text_tv};
        String[] screens = {"plus.PlusManagerActivity", "notice.DocNoticeActivity", "me.card.DocCardActivity1", "Know.KnowsActivity",
                "me.article.ArticlePagerActivity", "me.DocEvaluatesActivity", "me.DocSettingActivity", "notice.HospitalNoticeActivity",
                "consult.ConsultPagerActivtity"};
        // ids and screens are paired by index, and each tap must start the matching class under
        // com.app.ui.activity.
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals("com.app.ui.activity." + screens[i], next());
        }
        click(R.id.home_video_tv);
        // The video entry only shows a toast and starts no screen.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // Image-text consults switched off: the dialog offers the settings.
        NewMsgStore.setPicOpen(false);
        click(R.id.home_image_text_tv);
        assertEquals("您暂未开通图文咨询，是否前往设置？", dialogText(R.id.select_count_tv).getText().toString());
        click(dialogText(R.id.select_right_tv));
        assertEquals("com.app.ui.activity.me.DocSettingActivity", next());
    }

    @Test
    public void callCustomerService() {
        open();
        click(R.id.doc_call_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog text ends with the customer-service number, and confirming must start a dial
        // intent with that number as a tel: URI.
        assertTrue(dialogText(R.id.select_count_tv).getText().toString().endsWith("0571-87783777"));
        click(dialogText(R.id.select_right_tv));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87783777", dial.getData().toString());
    }

    @Test
    public void unreadBadgesFollowTheStore() {
        open();
        // Two image-text and one plus request are seeded unread.
        assertEquals("2", text(main, R.id.unread_image_tv));
        assertEquals("1", text(main, R.id.unread_plus_tv));
        // Dropping the plus count to zero hides its badge, and one more image-text issue shows 3;
        // both change with no looper idle.
        NewMsgStore.addPlusUnread(-1);
        assertEquals(View.GONE, main.findViewById(R.id.unread_plus_tv).getVisibility());
        NewMsgStore.addPicIssue();
        assertEquals("3", text(main, R.id.unread_image_tv));
    }

    @Test
    public void patientsTabHasItsThreeLists() {
        open();
        click(R.id.main_pats_tab);
        TabLayout tabs = main.findViewById(R.id.view_pager_indicator);
        assertEquals(3, tabs.getTabCount());
        assertEquals("患者分组", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        tabs.getTabAt(2).select();
        // The tabs' ViewPager is the second child of the tab layout's parent; selecting tab 2 must
        // move it there.
        assertEquals(2, ((ViewPager) ((ViewGroup) tabs.getParent()).getChildAt(1)).getCurrentItem());
    }

    @Test
    public void meTabShowsProfileAndOpensEntries() {
        open();
        click(R.id.main_me_tab);
        assertEquals("王明", text(main, R.id.doc_nickname_tv));
        assertEquals("眼科医院", text(main, R.id.doc_hospital_tv));
        assertEquals("眼科", text(main, R.id.doc_dept_tv));
        assertEquals("v 1.0", text(main, R.id.sys_version_tv));
        int[] ids = {R.id.doc_rl, R.id.doc_card_tv, R.id.doc_article_tv, R.id.doc_evaluate_tv, R.id.doc_money_tv, R.id.doc_account_tv};
        String[] screens = {"account.AccountDetailsActivity", "me.card.DocCardActivity1", "me.article.ArticlePagerActivity",
                "me.DocEvaluatesActivity", "account.PwdVerificationActivity", "account.AccountActivity"};
        // The home header has a doc_evaluate_tv too.
        View me = (View) main.findViewById(R.id.doc_rl).getParent();
        for (int i = 0; i < ids.length; i++) {
            click(me.findViewById(ids[i]));
            assertEquals("com.app.ui.activity." + screens[i], next());
        }
    }

    @Test
    public void versionCheck() {
        open();
        click(R.id.main_me_tab);
        click(R.id.sys_version_rl);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateVersion);
        assertTrue(dialogText(R.id.version_msg_tv).getText().toString().contains("1.0"));
        // A newer version on the server is announced instead.
        for (Map<String, Object> p : server.table("sysParams")) {
            // Every param gets 1.1, so the version param is newer than the installed 1.0 and a
            // toast replaces the dialog.
            p.put("value", "1.1");
        }
        click(R.id.sys_version_rl);
        waitFor(() -> ShadowToast.showedToast("发现新版本 v1.1，请到应用市场更新"));
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        open();
        click(R.id.main_me_tab);
        click(R.id.me_login_out);
        assertEquals("确定退出登录？", dialogText(R.id.select_count_tv).getText().toString());
        click(dialogText(R.id.select_right_tv));
        // Sign-out clears the doctor in memory and in the cache, opens the login screen and
        // finishes the main screen.
        assertNull(((BaseApplication) main.getApplication()).getDocUser());
        assertNull(CacheStore.get(CacheStore.USER_KEY));
        assertEquals("com.app.ui.activity.account.LoginActivity", next());
        assertTrue(main.isFinishing());
    }
}
