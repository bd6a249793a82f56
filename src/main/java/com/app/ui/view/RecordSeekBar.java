/*
 * A SeekBar whose touch handling can be switched off with setDrag. The thumb then cannot be moved
 * by hand, while code can still set the progress.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The progress bar of a voice clip; while a clip is not playing it can be kept from being dragged.
 */
public class RecordSeekBar extends SeekBar {

    private boolean drag = true;

    public RecordSeekBar(Context context) {
        super(context);
    }

    public RecordSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When drag is off, the event is neither handled nor consumed, so it passes on to the
        // parent.
        return drag && super.onTouchEvent(event);
    }
}
