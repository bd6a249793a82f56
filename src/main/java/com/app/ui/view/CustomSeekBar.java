/*
 * A SeekBar whose maximum is set from a duration and whose drag events go to a single listener.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 音频进度条：总长为音频时长，拖动交给监听
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        // The progress values the caller sets must use the same unit as this duration.
        setMax(duration);
    }

    public void setListener(OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }
}
