/*
 * Stacks a refreshable RefreshMoreList, a centered letter bubble and a LetterView strip on the end
 * edge. A touch on the strip reaches onTouchingLetterChanged, which asks the adapter for the first
 * row of that letter and scrolls there, allowing for the header row. Letter jumps do nothing until
 * setAdapter has been called, and setTag adds the text header only the first time.
 */
package com.app.ui.view.function;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ui.adapter.pat.BasePatsAdapter;
import com.app.ui.view.LetterView;
import com.app.ui.view.refresh.RefreshMoreList;

/**
 * 患者列表: a pull-to-refresh list with an optional text header row (setTag) and a letter bar that scrolls
 * the list to the first patient of a letter.
 */
public class PatsLayout extends FrameLayout implements LetterView.OnTouchingLetterChangedListener {
    private final RefreshMoreList listView;
    private final TextView tagTv;
    private BasePatsAdapter adapter;
    /**
     * Set from outside and separate from the refresh layout built in the constructor; a letter
     * jump stops only this one.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public PatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(context);
        listView = new RefreshMoreList(context, null);
        swipe.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tagTv = new TextView(context);
        // Raw pixels, unlike the dp sizes of the bubble and the strip below.
        tagTv.setPadding(30, 20, 30, 20);
        float density = getResources().getDisplayMetrics().density;
        TextView dialogTv = new TextView(context);
        dialogTv.setTextSize(30);
        dialogTv.setGravity(Gravity.CENTER);
        dialogTv.setVisibility(GONE);
        // An 80 by 80 dp bubble in the center; LetterView shows the touched letter in it while the
        // finger is down.
        addView(dialogTv, new LayoutParams((int) (80 * density), (int) (80 * density), Gravity.CENTER));
        LetterView letterView = new LetterView(context, null);
        letterView.setTextView(dialogTv);
        letterView.setOnTouchingLetterChangedListener(this);
        // The strip is 24 dp wide and full height, on the end edge above the list.
        addView(letterView, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public RefreshMoreList getListView() {
        return listView;
    }

    /** The refresh indicator of the list; a jump by the letter bar stops it. */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void setAdapter(BasePatsAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /** The header row's text; the list has a header row once this is called. */
    public void setTag(String text) {
        // Added once and not selectable; later calls only change its text.
        if (listView.getHeaderViewsCount() == 0) listView.addHeaderView(tagTv, null, false);
        tagTv.setText(text);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter == null) return;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        // The strip's "*" row stands for VIP patients, which the adapter looks up as "vip".
        int index = adapter.getIndexOfLetter("*".equals(s) ? "vip" : s);
        // Header rows come before adapter rows, so their count is added: with the tag header,
        // adapter index 5 is list position 6. A result of -1 means no patient has that letter, and
        // the list stays where it is.
        if (index != -1) listView.setSelection(index + listView.getHeaderViewsCount());
    }
}
