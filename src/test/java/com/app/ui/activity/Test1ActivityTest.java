/*
 * Drives Test1Activity's hold-to-talk label with raw touch events, then presses its play button.
 * touch builds each event with the same down time and event time at a fixed point. A cancel is
 * sent instead of an up, and the label and popup must return to their idle state before playback
 * is checked through the SoundPlayer singleton.
 */
package com.app.ui.activity;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.utiles.sound.SoundPlayer;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Test1ActivityTest extends ScreenTestSupport {

    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** The test screen records while its button is held, then plays the stored clip. */
    @Test
    public void recordsAndPlaysAVoiceClip() {
        // External storage is reported as mounted so the screen has somewhere to record.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Test1Activity screen = Robolectric.buildActivity(Test1Activity.class).setup().get();
        TextView say = screen.findViewById(R.id.chat_say_tv);
        touch(say, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", say.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_popup).getVisibility());
        // ACTION_CANCEL ends the hold on screen: the label goes back and the popup is hidden.
        touch(say, MotionEvent.ACTION_CANCEL);
        assertEquals("按住 说话", say.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.chat_popup).getVisibility());

        // A 3000 ms duration for every source gives the player something to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        screen.findViewById(R.id.tets_1_btn).performClick();
        waitFor(() -> SoundPlayer.getInstance().isPlaying());
        assertTrue(SoundPlayer.getInstance().isPlaying());
    }
}
