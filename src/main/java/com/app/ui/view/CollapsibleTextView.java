/*
 * Shows a text cut to three lines with a blue switch beneath it. setDesc always resets to the
 * collapsed state and, once layout is done, shows the switch only if the text needs more room.
 * Each click on the switch flips between showing every line and showing three.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most three lines, with a "展开"/"收起" switch below it when it is longer.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LINES = 3;
    private TextView descTv;
    private TextView switchTv;
    /**
     * Reset to false by every setDesc, so a new text always starts collapsed.
     */
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descTv = new TextView(context);
        switchTv = new TextView(context);
        switchTv.setTextColor(0xFF0893FF);
        switchTv.setOnClickListener(this);
        addView(descTv);
        addView(switchTv);
    }

    public void setDesc(CharSequence desc) {
        descTv.setText(desc);
        expanded = false;
        descTv.setMaxLines(MAX_LINES);
        switchTv.setText("展开");
        // The switch shows once the text is laid out in more lines than the limit.
        switchTv.setVisibility(GONE);
        // Line count and ellipsis are only known after layout, so the check runs in a task posted
        // to the view.
        descTv.post(new Runnable() {
            @Override
            public void run() {
                // The ellipsis test on the last line also catches text that is cut at exactly
                // three lines, where the line count alone is not over the limit.
                if (descTv.getLineCount() > MAX_LINES || (descTv.getLayout() != null
                        && descTv.getLayout().getEllipsisCount(descTv.getLineCount() - 1) > 0)) {
                    switchTv.setVisibility(VISIBLE);
                }
            }
        });
    }

    public String getDesc() {
        return descTv.getText().toString();
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the limit so the whole text shows.
        descTv.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        switchTv.setText(expanded ? "收起" : "展开");
    }
}
