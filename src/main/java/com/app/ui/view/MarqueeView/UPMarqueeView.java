/*
 * Fills a ViewFlipper with one single-line title per notice and turns through them every 3000 ms,
 * using the marquee in and out animations.
 */
package com.app.ui.view.MarqueeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.net.res.other.notice.InformationNews;
import com.gj.eye.doctor.R;

import java.util.List;

/**
 * Hospital notices, one title at a time, rolling upwards every 3 s.
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.marquee_in);
        setOutAnimation(context, R.anim.marquee_out);
    }

    public void setBeanData(List<InformationNews> list) {
        // Stopping and clearing first means a second call replaces the old titles instead of
        // adding to them.
        stopFlipping();
        removeAllViews();
        // The list must not be null.
        for (InformationNews news : list) {
            TextView tv = new TextView(getContext());
            tv.setText(news.title);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(getResources().getColor(R.color.color33));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one notice or none there is nothing to turn to, so flipping stays off.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
