/*
 * Colours one range of a string and puts the result into a TextView in a single call.
 */
package com.app.utiles.other;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给文字的 [start, end) 段着色后显示
 */
public class SpanTextUtils {

    public static void setSpanColor(String text, String color, int start, int end, TextView view) {
        SpannableString span = new SpannableString(text);
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise; start and end must lie within the text, so "abcdef" with 0 and 3 colours
        // "abc".
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }
}
