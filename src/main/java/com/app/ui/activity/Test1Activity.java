/*
 * Test screen that hands a popup to a recording text view and wires two buttons that play sounds
 * through the shared SoundPlayer. One button plays from a local file path and the other from a
 * network address. A listener logs start, completion and error events. onDestroy stops and then
 * releases the shared player.
 */
package com.app.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.app.utiles.other.Logger;
import com.app.utiles.sound.SoundPlayer;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.view.RecordTextView;
import com.gj.eye.doctor.R;

public class Test1Activity extends NormalActionBar {

    private RecordTextView sayTv;
    private View chatPopup;
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        setBarColor();
        setBarTvText(0, "返回");
        setBarTvText(1, "测试网络交互");

        sayTv = (RecordTextView) findViewById(R.id.chat_say_tv);
        chatPopup = findViewById(R.id.chat_popup);
        // Hands the popup view to the recording view; both come from the activity_test1 layout.
        sayTv.setView(chatPopup);

        // Both buttons route to the onClick(int) override below, which switches on the view id.
        findViewById(R.id.tets_1_btn).setOnClickListener(this);
        findViewById(R.id.tets_2_btn).setOnClickListener(this);
        // Adds a listener to the shared player; the singleton keeps this callback, and through it
        // this activity, after the screen closes unless reset.
        SoundPlayer.getInstance().addListener(new MediaCallback());
    }

    @Override
    protected void onClick(int id) {
        switch (id){
            case R.id.tets_1_btn:

                String pathname = "/storage/emulated/0/gj/voice/195d7c18cf4672482dc68eae32718bc6.amr";
                // Passes the path as the second argument with an empty first one; the other button
                // swaps these and passes a URL first.
                SoundPlayer.getInstance().play("", pathname);

                break;
            case R.id.tets_2_btn:
                String url = "http://media.example/music/光辉岁月.mp3";
                SoundPlayer.getInstance().play(url,"");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release; because this is the shared instance, playback started
        // elsewhere also ends here.
        SoundPlayer.getInstance().stop();
        SoundPlayer.getInstance().release();
    }


    class MediaCallback implements SoundPlayer.PlayerListener{

        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            Logger.log("开始","====================");
        }

        /**
         * Progress and stop events are ignored; only start, completion and error are logged.
         */
        @Override
        public void onProgress(String url, int progress, int totalDuration) {

        }

        @Override
        public void onStop(String uri, String pathname) {

        }

        @Override
        public void onCompletion2(MediaPlayer mediaPlayer) {
            Logger.log("完成","====================");
        }

        @Override
        public void onError2(MediaPlayer mediaPlayer, int what, int extra) {
            Logger.log("错误","====================");
        }
    }
}
