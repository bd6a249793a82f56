package com.app;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.app.net.api.account.LoginTask;
import com.app.net.base.ApiConfig;
import com.app.net.res.me.account.AccountRes;
import com.app.net.res.me.account.Doc;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.app.utiles.other.FileNameUtils;
import com.igexin.sdk.PushManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screen tests: the stand-in server runs for each test, and the main looper is idled while it answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestSupport {
    /** The seeded doctor (stubs/server/stub/server/seed.json). */
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // ButterKnife takes no click until the view that had the last one re-enables clicks from the
        // main looper; a test that ended before (or a view detached since) would leave every later click dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The local database, the group list, the notification helper and the event bus (with the screens of earlier tests subscribed) are held in static fields: each test starts without them. */
    @Before
    public void resetLocalStores() throws Exception {
        for (String name : new String[]{"com.app.database.DaoProvider", "com.app.database.PatDBManager",
                "com.app.database.PatGroupDBManager", "com.app.db.notify.NotifyDbManager",
                "com.app.db.media.MediaDbManager", "com.app.net.patgroup.PatGroupListManager",
                "com.app.ui.notify.NotificationHelper", "org.greenrobot.eventbus.EventBus"}) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && !f.getType().isPrimitive() && f.getType() != String.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ClassNotFoundException notBuilt) {
                // the class is not in the build yet
            }
        }
    }


    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the view out 480 wide and 4000 high, so a list binds its rows without waiting for a frame. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** Lets pending answers arrive for a while (for checks that something did not happen). */
    protected void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the push stand-in with the app's push services, as the app does after login. */
    protected void startPush() {
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication(), PushService.class);
        PushManager.getInstance().registerPushIntentService(RuntimeEnvironment.getApplication(), PushIntentService.class);
    }

    /** Delivers a push for the seeded doctor with these JSON fields. */
    protected void push(String fields) {
        PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), ("{\"userId\":\"1\"," + fields + "}").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded doctor in through LoginTask and caches the doctor, as the login screen does. */
    protected Doc login() {
        final Object[] result = new Object[1];
        LoginTask task = new LoginTask((what, obj, msg, arg) -> result[0] = obj);
        task.setLoginParams(MOBILE, FileNameUtils.encode(PASSWORD), "");
        task.request(MOBILE);
        waitFor(() -> result[0] != null);
        AccountRes res = (AccountRes) result[0];
        Doc doc = res.doc;
        doc.isLogin = true;
        doc.docPrivate = res.docPrivate;
        ((BaseApplication) RuntimeEnvironment.getApplication()).setUser(doc);
        return doc;
    }
}
