/*
 * Sets a TextView's text and at most one icon beside it, clearing the other three compound
 * drawables.
 */
package com.app.ui.keyboard;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 文字加图标（0为无图标）：position 0左 1上 2右 3下
 */
public class BarTextStyler {

    public static void setTextStyle(TextView tv, int iconRes, String text, int position) {
        tv.setText(text);
        Drawable[] drawables = new Drawable[4];
        if (iconRes != 0) {
            Drawable icon = tv.getContext().getResources().getDrawable(iconRes);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // position must be 0 to 3, or the array index fails; when iconRes is 0, position is
            // not used.
            drawables[position] = icon;
        }
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
