/*
 * Draws 28 index letters in equal rows and maps the touch's vertical position to one of them.
 * While the finger is down, every event reports the letter and shows it in an optional TextView;
 * lifting or cancelling hides that TextView. setSelectString highlights one letter in green and
 * leaves the rest gray.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母条: "*"(VIP), A-Z, "#"; touching a letter reports it and shows it in the given TextView.
 */
public class LetterView extends View {
    /**
     * The order matters: a letter's index here is its drawing row, and it is the same index that
     * onTouchEvent computes from the touch height.
     */
    public static final String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Empty matches no letter, so nothing is highlighted.
     */
    private String selectString = "";

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sized in scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Highlights the letter of the list's first visible row ("" for none). */
    public void setSelectString(String selectString) {
        this.selectString = selectString == null ? "" : selectString;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(selectString) ? 0xff28b28e : Color.GRAY);
            // Each baseline sits a quarter row above the bottom of its row. Example: a height of
            // 560 gives rows of 20 px, so "*" is drawn at y 15 and "A" at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 1) - h / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) textView.setVisibility(GONE);
            return true;
        }
        // Example: height 560 and y 100 give 100 / 560 * 28 = 5, which is "E". A touch above or
        // below the view is clamped to "*" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        if (textView != null) {
            textView.setText(letter);
            textView.setVisibility(VISIBLE);
        }
        // Reported on every down and move event, so the same letter may arrive many times in a
        // row.
        if (listener != null) listener.onTouchingLetterChanged(letter);
        // Returning true makes sure this view keeps receiving the move and up events.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
