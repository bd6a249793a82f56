package com.app.ui.getui;

import android.os.Looper;

import com.app.ScreenTestSupport;
import com.app.ui.activity.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ScreenTestSupport {

    private BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** The client id the push service hands over is uploaded and kept on the doctor. */
    @Test
    public void clientIdIsUploaded() {
        login();
        app().pushHandler("cid-1");
        waitFor(() -> "cid-1".equals(app().getDocUser().pushId));
        assertEquals("cid-1", server.find("doctors", "id", "1").get("pushId"));
    }

    /** A failed upload is tried again 3 s later. */
    @Test
    public void failedUploadIsRetried() {
        login();
        int[] calls = {0};
        server.on("smarthos.user.tokenstore.deviceid.modify", req -> ++calls[0] == 1 ? StubServer.fail("500", "busy") : StubServer.ok(null));
        app().pushHandler("cid-2");
        waitFor(() -> calls[0] == 1);
        settle();
        assertNotEquals("cid-2", app().getDocUser().pushId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "cid-2".equals(app().getDocUser().pushId));
        assertEquals(2, calls[0]);
    }
}
