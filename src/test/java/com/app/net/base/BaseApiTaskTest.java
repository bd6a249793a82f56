/*
 * Checks BaseApiTask's failure path end to end: an anonymous task sends a request for a service
 * the StubServer does not know, and the test asserts the four values the listener receives. It
 * runs with a plain Application, so the app's own application class does not start.
 */
package com.app.net.base;

import android.app.Application;
import android.os.Looper;

import com.app.net.req.BaseReq;
import com.app.net.res.BaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiTaskTest {

    static class UnknownReq extends BaseReq {
        /**
         * This service name is sent in the request body and the server's error message repeats it.
         */
        public String service = "smarthos.no.such.service";
    }

    /**
     * A minimal Retrofit interface that POSTs to "app/" with the task's headers; BaseResult is
     * enough to read a failure.
     */
    interface Api {
        @POST("app/")
        Call<BaseResult> send(@HeaderMap Map<String, String> headers, @Body BaseReq req);
    }

    /** A failed answer reaches the listener on the main looper with the failure code, no object and the server's message. */
    @Test
    public void failureDeliversServerMessage() throws Exception {
        StubServer.start();
        final Object[] got = new Object[4];
        // A one-element array per value, since a lambda can only capture effectively final
        // variables.
        new BaseApiTask((what, obj, msg, arg) -> {
            got[0] = what; got[1] = obj; got[2] = msg; got[3] = arg;
        }) {
            UnknownReq request;

            @Override
            protected void initRequest() {
                // The request is kept in a field so doRequest can send it, and setRequest also
                // registers it with the task.
                request = new UnknownReq();
                setRequest(request);
            }

            @Override
            protected void doRequest(Retrofit retrofit, String key) {
                // The key given to request reaches ResultCallback here, and comes back to the
                // listener as arg.
                retrofit.create(Api.class).send(getHeaders(), request).enqueue(new ResultCallback<BaseResult>(this, request, key) {
                });
            }
        }.request("k");
        // Polls for up to 250 × 20 ms = 5 s, idling the main looper each time so the callback
        // posted there can run.
        for (int i = 0; i < 250 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failure gives CODE_FAILURE, a null object, the server's text and the original key "k".
        assertEquals(BaseApiTask.CODE_FAILURE, got[0]);
        assertNull(got[1]);
        assertEquals("unknown service smarthos.no.such.service", got[2]);
        assertEquals("k", got[3]);
    }
}
