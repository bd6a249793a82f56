/*
 * Checks that a video block starts playing when its stop/play button is tapped and stops by itself
 * when the clip ends. Robolectric's ShadowMediaPlayer is told the clip's length beforehand, and
 * the main looper is advanced past that length. The listener appends each callback to one string,
 * so a single compare proves both which callbacks ran and their order.
 */
package com.app.ui.view.play;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import com.app.ScreenTestSupport;
import com.app.ui.activity.base.PhotoOptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PlayVideoTest extends ScreenTestSupport {

    private final StringBuilder events = new StringBuilder();

    @Test
    public void aVideoBlockPlaysWhenTappedAndStopsAtItsEnd() {
        ActivityController<PhotoOptionActivity> controller = Robolectric.buildActivity(PhotoOptionActivity.class).setup();
        Activity screen = controller.get();
        String url = server.fileUrl("clip.mp4");
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; this
        // gives the clip 3000 ms of playback and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayVideo play = new PlayVideo(screen);
        screen.setContentView(play);
        ((TextureView) play.getChildAt(0)).setSurfaceTexture(new SurfaceTexture(0));
        play.setUrl(url);
        play.setOnPlayVideo(new PlayVideo.PlayVideoListener() {
            public void onStart(PlayVideo view) { events.append("start "); }
            public void onResume(PlayVideo view) { events.append("resume "); }
            public void onStop() { events.append("stop"); }
        });
        // Child 3 is the button that the test taps; it hides while the clip plays.
        View stop = play.getChildAt(3);
        stop.performClick();
        assertEquals(View.GONE, stop.getVisibility());
        // Advancing 4 s passes the 3 s clip, so completion fires: onStop is recorded and the
        // button shows again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // onResume never appears because the clip plays once from its start.
        assertEquals("start stop", events.toString());
        assertEquals(View.VISIBLE, stop.getVisibility());
        controller.destroy();
    }
}
