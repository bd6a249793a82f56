/*
 * Replaces each tab's built-in label with an inflated view that holds a title and a badge
 * TextView, then edits that badge by tab index. setTextTab must run after the tabs exist and
 * before any badge call, because badge reads the custom view that setTextTab attaches. countAdd
 * reads the number back from the visible badge text, so it expects a badge that countRest set.
 */
package com.app.ui.view.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gj.eye.doctor.R;

/**
 * Tab bar whose tabs show a title (setTabTxt) and a small badge beside it: an unread count
 * (countRest, countAdd) or a tag (setTabDocCardTag). Set the titles, then call one of the
 * setTab* methods once the tabs exist (after setupWithViewPager).
 */
public class Tab extends TabLayout {
    private String[] titles;

    public Tab(Context context) {
        super(context);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTxt(String[] titles) {
        this.titles = titles;
    }

    /** Consult lists: title with its unread count. */
    public void setTabConsult() {
        setTextTab();
    }

    /** Doctor card: title with an optional tag. */
    public void setTabDocCard() {
        setTextTab();
    }

    public void setTextTab() {
        // Stops at the shorter of the tab count and the titles, so any extra tabs keep their
        // default view. titles must be set first, because a null array throws here.
        for (int i = 0; i < getTabCount() && i < titles.length; i++) {
            // Inflated without a parent; the tab sizes the custom view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_count_item, null);
            ((TextView) view.findViewById(R.id.tab_text_tv)).setText(titles[i]);
            getTabAt(i).setCustomView(view);
        }
    }

    public void setTabDocCardTag(int index, String tag) {
        TextView badge = badge(index);
        badge.setText(tag);
        badge.setVisibility(View.VISIBLE);
    }

    /** Shows count on tab index; 0 hides the badge. */
    public void countRest(int index, int count) {
        TextView badge = badge(index);
        badge.setText(String.valueOf(count));
        // The text is set even when the badge is hidden, and a negative count also hides it.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void countAdd(int index) {
        TextView badge = badge(index);
        // A hidden badge counts as 0, so countRest(i, 0) followed by countAdd(i) shows 1, and a
        // visible 3 becomes 4.
        int count = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        countRest(index, count + 1);
    }

    private TextView badge(int index) {
        return (TextView) getTabAt(index).getCustomView().findViewById(R.id.tab_count_tv);
    }
}
