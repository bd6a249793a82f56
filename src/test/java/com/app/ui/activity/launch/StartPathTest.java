/*
 * Robolectric tests for the start-up path: the launch screen hands off to the welcome screen,
 * which fetches and caches a welcome picture and after a delay opens login or the main screen
 * depending on whether a user is cached. They also cover StartActivity's one-second route and the
 * login form's success, server refusal and local check. Timers are passed by advancing the main
 * looper's clock with idleFor instead of sleeping, and next() reads the class of the next started
 * activity, or null when nothing was started.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.ScreenTestSupport;
import com.app.net.base.ApiConfig;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.StartActivity;
import com.app.ui.activity.account.LoginActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.utiles.other.AppConstants;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartPathTest extends ScreenTestSupport {

    private String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void noUserCached_welcomePictureIsFetchedCachedShownThenLogin() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(LaunchShowActivity.class.getName(), next(launch));

        LaunchShowActivity show = Robolectric.buildActivity(LaunchShowActivity.class).setup().get();
        File picture = new File(AppConstants.getLaunchDocPath());
        // The picture is written to the launch path and shown; its details are cached with click
        // type URL, which makes the image clickable.
        waitFor(() -> picture.exists() && show.splashView.getDrawable() != null);
        LaunchDetailsRes details = (LaunchDetailsRes) CacheStore.get(CacheStore.LAUNCH_DETAILS);
        assertEquals("URL", details.getClickType());
        assertTrue(show.splashView.isClickable());
        // Nothing is started before the welcome timer runs out; three seconds later login opens.
        assertNull(next(show));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), next(show));
    }

    @Test
    public void leavingTheWelcomeScreenEarlyOpensNothing() {
        ActivityController<LaunchShowActivity> show = Robolectric.buildActivity(LaunchShowActivity.class).setup();
        // Destroying the welcome screen before its timer fires means the delayed route never
        // starts anything.
        show.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next(show.get()));
    }

    @Test
    public void userCached_headsForMainAndRegistersPush() {
        // With a logged-in user cached, the welcome screen opens the main screen and registers for
        // push, which sets a client id.
        login();
        LaunchShowActivity show = Robolectric.buildActivity(LaunchShowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), next(show));
        assertNotNull(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void startActivityRoutesAfterOneSecond() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing at 900 ms; by 1100 ms the one-second route has opened login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(next(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), next(start));
    }

    /**
     * Fills the inner edit text of both account views and presses login.
     */
    private LoginActivity typeLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_view).findViewById(R.id.account_edit_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_pwd_view).findViewById(R.id.account_edit_et)).setText(password);
        login.findViewById(R.id.login_tv).performClick();
        return login;
    }

    @Test
    public void login_seededDoctorKeepsTokenCachesDoctorAndOpensMain() {
        // A right login finishes the screen, keeps the token and phone, and stores a logged-in
        // doctor on the application.
        LoginActivity login = typeLogin(MOBILE, PASSWORD);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login));
        assertNotNull(ApiConfig.getToken());
        assertEquals(MOBILE, CacheStore.getString(CacheStore.KEY_PHONE));
        assertTrue(((BaseApplication) RuntimeEnvironment.getApplication()).getDocUser().isLogin);
    }

    @Test
    public void login_wrongPasswordShowsServerMessageAndStays() {
        // A refused login shows the server's message, opens nothing and leaves no doctor on the
        // application.
        LoginActivity login = typeLogin(MOBILE, "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(((BaseApplication) RuntimeEnvironment.getApplication()).getDocUser());
    }

    @Test
    public void login_emptyPasswordIsRefusedByTheScreen() {
        // An empty password never reaches the server: the error shows under the password field and
        // nothing opens.
        LoginActivity login = typeLogin(MOBILE, "");
        settle();
        assertEquals("请输入6-20位密码",
                ((android.widget.TextView) login.findViewById(R.id.login_pwd_view).findViewById(R.id.account_error_tv)).getText().toString());
        assertNull(next(login));
    }
}
