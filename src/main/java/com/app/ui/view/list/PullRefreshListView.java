/*
 * Turns vertical drags at the top of a list into growth of a ChatListHeader that it adds as the
 * list header. On release it asks the header's handler to start a refresh and reports that to the
 * LoadingListener with isTop true. It then animates the header back with a Scroller that
 * computeScroll applies frame by frame. completeRefresh and setRefreshEnable reach the handler
 * only after setOnLoadingListener has set a listener.
 */
package com.app.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

public class PullRefreshListView extends ListView {
	
	public static interface LoadingListener {
		public abstract void onLoading(boolean isTop);
	}
	
	/**
	 * The list calls onPull on each move, tryStartRefresh and then settle on release, setHeight on
	 * each scroller frame, and setLoading(false) on completion.
	 */
	public static interface PullHandler {
		public abstract void onPull(float offset);

		public abstract boolean tryStartRefresh();

		public abstract void setHeight(int height);

		public abstract void setLoading(boolean isLoading);

		public abstract boolean settle(Scroller scroller, int duration);

		public abstract void setRefreshEnabled(boolean enabled);
	}

	/**
	 * -1 means no baseline yet. The first event seeds it, so that event's move has a delta of 0.
	 */
	private float lastY = -1f;
	/**
	 * Dragging 90 px changes the header height by 50 px.
	 */
	private static final float DRAG_RATIO = 1.8f;

	private Scroller scroller;
	private static final int SCROLL_DURATION = 400;
	private static final int SCROLL_IDLE = 0;
	private int scrollState;

	private PullHandler headerListener;
	private LoadingListener loadingListener;
	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());

		ChatListHeader header = new ChatListHeader(context);
		// The list keeps only the handler and reaches the header view through it.
		headerListener = header.getListener();

		this.addHeaderView(header);
	}

	public void scrollToItem(final int position, final boolean smooth) {
		// Deferring the scroll to the view's message queue lets it run after the current UI work,
		// such as a pending layout.
		post(new Runnable() {
			@Override
			public void run() {
				if (smooth) {
					PullRefreshListView.this.smoothScrollToPosition(position);
				} else {
					PullRefreshListView.this.setSelection(position);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();

			boolean isTop = this.getFirstVisiblePosition() == 0;
			if (isTop && headerListener != null) {
				float offset = deltaY / DRAG_RATIO;
				headerListener.onPull(offset);
				// Keeps the list pinned to the top while the header grows or is still open.
				if (deltaY > 0 || getChildAt(0).getHeight() > 0) {
					this.setSelection(0);
				}
			}
			break;
		// Covers up, cancel and any other action. Clearing lastY makes the next gesture start from
		// a fresh baseline.
		default:
			lastY = -1;
			boolean canback = this.getFirstVisiblePosition() == 0;
			if (canback && headerListener != null) {
				// The listener hears only about a release past the threshold. Settling runs in
				// both cases, so the header closes or stops at loading height.
				if (headerListener.tryStartRefresh()) {
					if (loadingListener != null) {
						loadingListener.onLoading(true);
					}
				}
				this.settleHeader();
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each frame sets the header height to the current Y.
		// postInvalidate then schedules the next frame.
		if (scroller.computeScrollOffset()) {
			switch (scrollState) {
			case SCROLL_IDLE:
				if (headerListener != null) {
					headerListener.setHeight(scroller.getCurrY());
				}
				break;
			}

			this.postInvalidate();
		}
		super.computeScroll();
	}

	private void settleHeader() {
		// false means there is nothing to animate, so no redraw is asked for. Otherwise invalidate
		// leads into computeScroll.
		boolean success = headerListener != null ? headerListener.settle(scroller, SCROLL_DURATION) : false;
		if (!success) {
			return;
		}
		scrollState = SCROLL_IDLE;
		invalidate();
	}

	public void setRefreshEnable(boolean enable) {
		if (loadingListener != null) {
			headerListener.setRefreshEnabled(enable);
		}
	}
	
	public void completeRefresh() {
		if (loadingListener != null) {
			// Clearing loading first lets settle close the header fully instead of stopping at
			// content height.
			headerListener.setLoading(false);
		}
		this.settleHeader();
	}
	
	public void setOnLoadingListener(LoadingListener listener) {
		this.loadingListener = listener;
	}
	
}
