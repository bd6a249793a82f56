/*
 * Video player view that stacks a TextureView, a cover image, a loading spinner and a play icon,
 * and drives a MediaPlayer from taps. Tapping the play icon either resumes the existing player or
 * builds a new one: it sets the URL, renders into the TextureView's surface and prepares
 * asynchronously. onPrepared then starts playback and begins a one-second polling loop in
 * PositionHandler. Tapping elsewhere on the layout pauses, and completion or loss of the surface
 * tears the player down through stopPlayback. The mediaPlayer and positionHandler fields are
 * shared by all these paths, and an optional listener is told of start, resume and stop.
 */
package com.app.ui.view.play;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.utiles.other.AppInfo;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import java.io.IOException;

/**
 * 播放视频
 */
public class PlayVideo extends RelativeLayout {
    private String logTag = "PlayVideo";
    private TextureView textureView;
    private ImageView backImage;
    private ProgressBar progressBar;
    private ImageView stopImage;
    private MediaPlayer mediaPlayer;
    /**
     * Set false when a new player is created and true only in onPrepared; pausePlayback checks it
     * so a player that is still preparing is not paused.
     */
    private boolean prepared;
    private String url;
    /**
     * Native video size, filled in by the size-change callback and used by both scaling methods;
     * both stay 0 until that callback runs.
     */
    private int videoWidth, videoHeight;
    /**
     * Polls playback once a second; it is recreated on each fresh start and nulled by
     * stopPlayback.
     */
    private PositionHandler positionHandler;
    private PlayVideoListener listener;
    private String tag;

    public PlayVideo(Context context) {
        super(context);
        initViews(context);
    }

    public PlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added in z-order: the video surface at the bottom, the cover image over it,
     * then the spinner and play icon centred on top. The cover hides the surface until the
     * position poller sees playback move past zero.
     */
    public void initViews(Context context) {
        // One fixed 190dp height is shared by the surface and the cover image, so the cover
        // exactly masks the video area.
        int h = (int) AppInfo.getInstance().dipToPx(190);

        textureView = new TextureView(context);
        LayoutParams textureViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        textureView.setLayoutParams(textureViewParams);
        textureView.setSurfaceTextureListener(new SurfaceListener());

        LayoutParams backImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        backImage = new ImageView(context);
        backImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backImage.setLayoutParams(backImageParams);
        backImage.setImageResource(R.mipmap.video_back);

        LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(CENTER_IN_PARENT);
        progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setVisibility(View.GONE);

        LayoutParams stopImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stopImageParams.addRule(CENTER_IN_PARENT);
        stopImage = new ImageView(context);
        stopImage.setLayoutParams(stopImageParams);
        stopImage.setImageResource(R.mipmap.video_stop);
        stopImage.setOnClickListener(new ClickListener());

        addView(textureView);
        addView(backImage);
        addView(progressBar);
        addView(stopImage);

        // The same ClickListener class serves the play icon and this layout and tells them apart
        // by view type, so an icon tap starts or resumes and a tap on the layout pauses.
        setOnClickListener(new ClickListener());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Overloads View.setTag(Object) with a separate String field; getTag below returns only this
     * field, so a tag stored through setTag(Object) is not returned by it.
     */
    public void setTag(String url) {
        this.tag = url;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    class SurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The player is released when its surface goes away, so a later icon tap builds a
            // fresh player instead of resuming.
            stopPlayback();
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * If a player already exists, resumePlayback restarts it and nothing is rebuilt. Otherwise a
     * new player and poller are created and prepared asynchronously, with the spinner shown and
     * the play icon hidden until onPrepared starts playback.
     */
    private void startPlayback() {
        if (resumePlayback()) {
            return;
        }
        try {
            positionHandler = new PositionHandler();
            mediaPlayer = new MediaPlayer();
            prepared = false;
            mediaPlayer.setDataSource(url);
            progressBar.setVisibility(View.VISIBLE);
            // The TextureView's SurfaceTexture must already be available here, because the player
            // renders into a Surface built from it.
            Surface surface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            stopImage.setVisibility(View.GONE);

            if (listener != null) {
                listener.onStart(this);
            }
            Logger.log(logTag, "path:" + url);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log(logTag, e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }

        // These listeners are attached only when the data source was set; on failure the created
        // player is released above.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.log(logTag, "onPrepared");
                prepared = true;
                mp.start();
                // Polling starts after start(), so the first poll a second later compares a real
                // playback position.
                positionHandler.scheduleUpdate();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.log(logTag, "onCompletion");
                // Completion takes the same teardown as a stop, so the next icon tap creates a new
                // player and plays from the beginning.
                stopPlayback();
            }
        });

        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoHeight = mp.getVideoHeight();
                videoWidth = mp.getVideoWidth();
                // Mode 2 is fill: the video covers the whole view and any overflow is cropped.
                applyScaleMode(2);
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    /**
     * 1 selects fit and 2 selects fill; any other value leaves the current transform unchanged.
     */
    private void applyScaleMode(int scaleMode) {
        switch (scaleMode) {
            case 1:
                scaleToFit();
                break;
            case 2:
                scaleToFill();
                break;
        }
    }

    /**
     * TextureView stretches its content to the view size by default. The two pre-steps undo that
     * stretch, so the frame sits at its native size centred in the view. postScale then enlarges
     * it about the view centre by the larger ratio so it covers the view. Example: a 1080x570 view
     * and a 640x360 video give ratios 1.6875 and about 1.583. 1.6875 wins, so the frame becomes
     * 1080x607.5 and about 19px is cropped at the top and bottom.
     */
    private void scaleToFill() {
        // viewRatio is the width ratio of view to video and videoRatio the height ratio, whatever
        // their names suggest.
        float viewRatio = (float) getWidth() / videoWidth;
        float videoRatio = (float) getHeight() / videoHeight;

        Matrix matrix = new Matrix();
        float ratio = Math.max(viewRatio, videoRatio);

        // Integer division centres the native-size frame: for a 1080x570 view and a 640x360 video
        // the offset is (220, 105), so the frame spans 220..860 by 105..465.
        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        matrix.preScale((float) videoWidth / getWidth(), (float) videoHeight / getHeight());

        matrix.postScale(ratio, ratio, getWidth() / 2, getHeight() / 2);
        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    /**
     * Same setup as scaleToFill, but it scales by the smaller ratio so the whole frame fits and
     * bars remain. With the 1080x570 view and 640x360 video, the height ratio of about 1.583 is
     * used, giving roughly 1013x570 with bars left and right.
     */
    private void scaleToFit() {
        float viewRatio = (float) getWidth() / videoWidth;
        float videoRatio = (float) getHeight() / videoHeight;

        Matrix matrix = new Matrix();

        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        matrix.preScale((float) videoWidth / getWidth(), (float) videoHeight / getHeight());

        // Picks the smaller of the two ratios.
        if (viewRatio >= videoRatio) {
            matrix.postScale(videoRatio, videoRatio, getWidth() / 2, getHeight() / 2);
        } else {
            matrix.postScale(viewRatio, viewRatio, getWidth() / 2, getHeight() / 2);
        }

        textureView.setTransform(matrix);
        textureView.postInvalidate();
    }

    /**
     * Only pauses if a player exists and has finished preparing; a layout tap while still
     * preparing is ignored.
     */
    private void pausePlayback() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        // Polling stops while paused; otherwise each poll would see an unchanged position and show
        // the spinner.
        positionHandler.cancelUpdate();
        mediaPlayer.pause();
        progressBar.setVisibility(View.GONE);
        stopImage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when an existing player was restarted, which tells startPlayback to skip
     * building a new one. The spinner stays up until the next poll, a second later, sees the
     * position move past the value recorded before the pause.
     */
    private boolean resumePlayback() {
        if (mediaPlayer == null) {
            return false;
        }
        // Reached only with a prepared player: a failed setDataSource leaves mediaPlayer null.
        mediaPlayer.start();
        stopImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        positionHandler.scheduleUpdate();
        if (listener != null) {
            listener.onResume(this);
        }
        return true;
    }

    /**
     * Called from outside as well as on completion and on surface loss; with no player it returns
     * at once.
     */
    public void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }
        // Polling is cancelled before the player is released and the field cleared, because
        // handleMessage calls into mediaPlayer on every tick.
        if (positionHandler != null) {
            positionHandler.cancelUpdate();
            positionHandler = null;
        }
        if (listener != null) {
            listener.onStop();
        }
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        // Restores the idle look: cover over the surface, spinner hidden, play icon shown.
        backImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stopImage.setVisibility(View.VISIBLE);
    }

    class ClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The play icon is the only ImageView given this listener, and PlayVideo itself is a
            // RelativeLayout, so each tap matches exactly one branch.
            if (v instanceof ImageView) {
                startPlayback();
            }
            if (v instanceof RelativeLayout) {
                pausePlayback();
            }
        }
    }

    /**
     * Runs on the Looper of the thread that creates it, here the thread handling the icon tap.
     * Message 1 is the only one used; it is re-sent each time it is handled until cancelUpdate
     * removes it.
     */
    class PositionHandler extends Handler {
        /**
         * Playback position seen at the previous poll, in milliseconds.
         */
        private int lastPosition;

        public void scheduleUpdate() {
            sendEmptyMessageDelayed(1, 1000);
        }

        public void cancelUpdate() {
            removeMessages(1);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean playing = mediaPlayer.isPlaying();
            int total = mediaPlayer.getDuration();
            int position = mediaPlayer.getCurrentPosition();
            int flag = View.GONE;
            // An unchanged position between polls counts as stalled playback, so the spinner
            // shows: 4000 then 4000 shows it, while 4000 then 5000 hides it.
            if (position == lastPosition) {
                flag = View.VISIBLE;
            }

            progressBar.setVisibility(flag);
            // The cover stays up until the position has moved past zero.
            if (position > 0) {
                backImage.setVisibility(View.GONE);
            }

            lastPosition = position;
            // Re-sends itself, so the loop runs until cancelUpdate.
            sendEmptyMessageDelayed(1, 1000);
        }
    }

    public void setOnPlayVideo(PlayVideoListener listener) {
        this.listener = listener;
    }

    /**
     * onStart fires when a new player is created, before it is prepared; onResume fires when an
     * existing player restarts; onStop fires before the player is stopped and released.
     */
    public interface PlayVideoListener {
        void onStart(PlayVideo view);

        void onResume(PlayVideo view);

        void onStop();
    }
}
