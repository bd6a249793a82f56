/*
 * Wraps one TextView capped at three lines and sets its text; text past the third line is not
 * shown, and there is no way to expand it.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 聊天里的问诊卡片正文：最多显示三行
 */
public class ConsultContentLayout extends LinearLayout {
    private TextView contentTv;

    public ConsultContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentTv = new TextView(context);
        contentTv.setMaxLines(3);
        addView(contentTv);
    }

    public void setTextContent(String content) {
        contentTv.setText(content);
    }
}
