/*
 * A SwipeRefreshLayout whose pull-to-refresh check can follow a ListView supplied through
 * setViewGroup instead of its direct child, so refreshing starts only once that list is at its
 * top.
 */
package com.app.ui.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LayoutRefreshLayout extends SwipeRefreshLayout {
    private ListView lv;

    public LayoutRefreshLayout(Context context) {
        super(context);
    }

    public LayoutRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ListView lv) {
        this.lv = lv;
    }

    @Override
    public boolean canChildScrollUp() {
        if (lv != null && lv instanceof AbsListView) {
            AbsListView absListView = (AbsListView) lv;
            // Can scroll up when the list has rows and either the first visible row is past index
            // 0 or the top row sits above the top padding; e.g. position 0, child top -12, padding
            // 0 gives true, so the pull scrolls the list.
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0
                    || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        }
        // With no list set, the layout's default check on its own child decides.
        return super.canChildScrollUp();
    }
}
