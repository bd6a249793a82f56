/*
 * Launches LaunchActivity under Robolectric, keeps starting whatever activity the current screen
 * opens until none follows, and prints the visible text of the screen it ends on. Login is
 * attempted only when the mobile property is set and that screen has the login button: the fields
 * are filled, the button is clicked, and the navigation is followed again. The server and looper
 * handling come from ScreenTestSupport.
 */
package com.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ui.activity.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric) from the launcher with the stand-in server running, follows the
 * screens it opens and prints the one it lands on. With -Dmobile=... -Dpassword=... it then logs in on the
 * login screen and prints the screen after it. Run: mvn test -Dtest=AppStart [-Dmobile=13800000000 -Dpassword=123456]
 */
public class AppStart extends ScreenTestSupport {

    @Test
    public void start() {
        Activity screen = follow(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        print(screen);
        // Without -Dmobile the test only prints the landing screen; a missing password property
        // becomes "".
        String mobile = System.getProperty("mobile");
        // The login button is how the test knows it has landed on the login screen; on any other
        // screen nothing is typed.
        if (mobile != null && screen.findViewById(com.gj.eye.doctor.R.id.login_tv) != null) {
            // The id may name a container rather than an EditText, so type fills every EditText
            // found beneath it.
            type(screen.findViewById(com.gj.eye.doctor.R.id.login_phone_view), mobile);
            type(screen.findViewById(com.gj.eye.doctor.R.id.login_pwd_view), System.getProperty("password", ""));
            screen.findViewById(com.gj.eye.doctor.R.id.login_tv).performClick();
            settle();
            // follow starts from the login screen again, so a screen opened after the click is
            // picked up.
            print(follow(screen));
        }
    }

    /** Starts each screen the current one opens, waiting out its timed jumps, until none is opened. */
    private Activity follow(Activity current) {
        // At most 10 hops, so screens that keep opening each other cannot hold the test forever.
        for (int i = 0; i < 10; i++) {
            Intent next = null;
            // Each hop waits up to 8 s of wall time and moves the main looper 1 s ahead on each
            // pass, so delayed jumps such as a timed launch screen get to fire.
            long end = System.currentTimeMillis() + 8000;
            while (next == null && System.currentTimeMillis() < end) {
                settle();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // handled once.
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null) {
                return current;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is handed to the new activity so its extras arrive; setup
                // runs it through create, start and resume.
                current = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    private void type(View field, String text) {
        for (EditText e : texts(field, EditText.class)) {
            e.setText(text);
        }
    }

    private void print(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Measures and lays out the window at 1080×1920 before reading it, so views whose state
        // depends on layout have settled.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        settle();
        System.out.println("== Screen: " + screen.getClass().getName());
        for (TextView tv : texts(screen.getWindow().getDecorView(), TextView.class)) {
            // A text is printed only when it is non-empty and it and all its ancestors are
            // VISIBLE.
            if (visible(tv) && tv.getText().length() > 0) {
                System.out.println("   " + tv.getText());
            }
        }
    }

    private boolean visible(View view) {
        // Walks up while the parent is a View; the window root's parent is not a View, so the walk
        // stops there.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects depth-first, parent before children, so texts print in view-tree order; EditTexts
     * and Buttons count as TextViews too.
     */
    private <T extends View> List<T> texts(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
