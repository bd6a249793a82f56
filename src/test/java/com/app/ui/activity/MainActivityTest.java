/*
 * Checks how MainActivity reacts to the arguments it is started or re-delivered with: a push that
 * signs the doctor out, a tap on the launch ad, and a return from rebinding the phone. Arguments
 * go in as positional extras arg0, arg1 and so on, built by intent. Each test keeps its controller
 * in the shared field so that destroy can tear the screen down afterwards.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.base.BaseApplication;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTestSupport {
    /**
     * Assigned by each test; destroy relies on it being set.
     */
    private ActivityController<MainActivity> controller;

    /** The main screens go, and their home pagers leave the event bus. */
    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * With no arguments the intent carries no extras. Otherwise each string becomes arg0, arg1 and
     * so on, in order.
     */
    private Intent intent(String... args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (int i = 0; i < args.length; i++) {
            intent.putExtra("arg" + i, args[i]);
        }
        return intent;
    }

    /** The sign-out push reaches the running main screen: its text is shown, confirming clears the user and opens the login screen. */
    @Test
    public void signOutPushLogsOut() {
        login();
        controller = Robolectric.buildActivity(MainActivity.class, intent()).setup();
        // newIntent delivers the push to the screen that is already running. "3" in arg0 selects
        // the sign-out case, and arg1 holds the text the dialog shows.
        controller.newIntent(intent("3", "您的账号已在其他设备登录"));
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.select_count_tv);
        assertEquals("您的账号已在其他设备登录", text.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.select_right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming clears both the in-memory user and the cached one before the login screen
        // opens.
        assertNull(((BaseApplication) activity.getApplication()).getDocUser());
        assertNull(CacheStore.get(CacheStore.USER_KEY));
        assertEquals("com.app.ui.activity.account.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Started from a tap on the launch picture: the cached ad opens in the web screen. */
    @Test
    public void launchAdOpensInWebScreen() {
        login();
        LaunchDetailsRes ad = new LaunchDetailsRes();
        ad.adName = "欢迎使用";
        ad.clickType = "URL";
        ad.clickVal = server.fileUrl("ad.html");
        // The ad is cached before the screen starts, because with "jump" the screen reads it on
        // creation and opens its URL at once.
        CacheStore.put(CacheStore.KEY_LAUNCH_AD, ad);
        controller = Robolectric.buildActivity(MainActivity.class, intent("jump")).setup();
        MainActivity activity = controller.get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The ad URL arrives in arg1 of the web screen's intent.
        assertEquals(ad.clickVal, next.getStringExtra("arg1"));
    }

    /** Back from rebinding the phone (reached from the "me" tab): the "me" tab shows. */
    @Test
    public void afterPhoneRebindingMeTabShows() {
        login();
        // arg0 "2" marks the return from phone rebinding. The me tab is selected and shows the
        // logged-in doctor's name.
        controller = Robolectric.buildActivity(MainActivity.class, intent("2")).setup();
        assertTrue(controller.get().findViewById(R.id.main_me_tab).isSelected());
        assertEquals("王明", ((TextView) controller.get().findViewById(R.id.doc_nickname_tv)).getText().toString());
    }
}
