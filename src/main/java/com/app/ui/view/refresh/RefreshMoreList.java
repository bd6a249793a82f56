/*
 * Drives paging for a ListView through two triggers. onScroll asks the listener for the next page
 * once the last row is visible, and onRefresh asks for the first page again; the list hooks
 * onRefresh to a parent SwipeRefreshLayout when it is attached. The loading flag blocks repeated
 * next-page requests until the caller clears it with setLoadMore or OnRenovationComplete. The
 * footer shown while loadMore is true is what scrolls into view and triggers the next load.
 */
package com.app.ui.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List that asks its listener for the next page when its end shows (after setLoadMore(true)),
 * and for the first page again when pulled down inside a SwipeRefreshLayout.
 */
public class RefreshMoreList extends ListView implements AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener {
    private OnLoadingListener listener;
    /**
     * While false, onScroll never requests a page.
     */
    private boolean loadMore;
    /**
     * Set when a request goes out and cleared only by setLoadMore or OnRenovationComplete; if
     * neither is called, no further page is ever requested.
     */
    private boolean loading;
    private TextView footer;

    public RefreshMoreList(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("正在加载...");
        setOnScrollListener(this);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.listener = listener;
    }

    /** Whether another page can be loaded; shows the footer while it can. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        loading = false;
        // Removes the footer first so that repeated true calls never add it twice; passing false
        // as isSelectable stops taps on it from selecting a row.
        removeFooterView(footer);
        if (loadMore) {
            addFooterView(footer, null, false);
        }
    }

    /** Ends the refresh or load-more in progress. */
    public void OnRenovationComplete() {
        loading = false;
        if (getSwipeLayout() != null) {
            getSwipeLayout().setRefreshing(false);
        }
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return getParent() instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) getParent() : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a direct SwipeRefreshLayout parent is wired up; under any other parent, pulling
        // down does nothing.
        if (getSwipeLayout() != null) {
            getSwipeLayout().setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the end is visible, for example first 15 plus
        // visible 5 >= total 20. totalItemCount includes the footer, and an empty list never
        // loads.
        if (loadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load(false);
        }
    }

    private void load(boolean isRefresh) {
        // A refresh always goes through, even while a page is loading; a next-page request is
        // dropped until the pending one finishes.
        if (listener == null || loading && !isRefresh) {
            return;
        }
        loading = true;
        listener.onLoading(isRefresh);
    }

    public interface OnLoadingListener {
        /** isRefresh: true to load the first page again, false for the next page. */
        void onLoading(boolean isRefresh);
    }
}
