/*
 * Shows a list header whose inner view height follows the user's drag and moves between normal,
 * release and loading states. The list drives the inner HeaderPullHandler: it sends drag offsets
 * to onPull, calls tryStartRefresh and then settle on release, and calls setHeight on each
 * scroller frame. It calls setLoading(false) when loading is done. The handler and the outer view
 * share the state, loading, enabled and contentHeight fields. contentHeight is measured once after
 * the first layout and serves as the release threshold.
 */
package com.app.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.gj.eye.doctor.R;

public class ChatListHeader extends LinearLayout {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_RELEASE = 1;
	public static final int STATE_LOADING = 2;

	private int state = STATE_NORMAL;
	/**
	 * Set by tryStartRefresh and setLoading. While true, onPull leaves the state alone and settle
	 * holds the header at contentHeight instead of closing it.
	 */
	private boolean loading = false;
	private boolean enabled = true;

	private View contentView;
	private RelativeLayout contentLayout;

	private TextView titleView;
	private ProgressBar progressBar;

	/**
	 * Read once after the first layout. Until then it is 0, so any positive header height counts
	 * as past the release threshold.
	 */
	private int contentHeight;

	private HeaderPullHandler listener = new HeaderPullHandler();

	class HeaderPullHandler implements PullRefreshListView.PullHandler {
		@Override
		public void onPull(float offset) {
			if (!enabled) {
				return;
			}
			int height = contentView.getHeight();
			// A collapsed header has nothing to shrink, so upward drags on it are dropped.
			if (height <= 0 && offset <= 0) {
				return;
			}

			// For example, height 100 and offset 18 give 118, and setHeight floors negative
			// results at 0. The state check below still uses the height from before this pull.
			int paramsHeight = height + (int) offset;
			this.setHeight(paramsHeight);

			if (enabled && !loading) {
				if (height > contentHeight) {
					setState(STATE_RELEASE);
				} else {
					setState(STATE_NORMAL);
				}
			}
		}

		@Override
		public void setRefreshEnabled(boolean enable) {
			enabled = enable;
			if (!enabled) {
				contentLayout.setVisibility(View.INVISIBLE);
			} else {
				contentLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public boolean settle(Scroller scroller, int duration) {
			int[] yoffsets = new int[2];
			int height = contentView.getHeight();

			// While loading at or below contentHeight, the header already rests where loading
			// wants it, so there is nothing to animate.
			if (loading && height <= contentHeight) {
				yoffsets[0] = 0;
				yoffsets[1] = 0;
				return false;
			}

			// With contentHeight 60 and height 120, the scroll runs from 120 by -60 when loading
			// and by -120 when not. It therefore stops at 60 or at 0.
			int contentSize = loading && height > contentHeight ? contentHeight : 0;
			yoffsets[0] = height;
			yoffsets[1] = contentSize - height;
			// Only a fully collapsed header meets this (0 == 0). No scroll starts, and false tells
			// the list not to redraw.
			if (yoffsets[0] == yoffsets[1]) {
				return false;
			}

			scroller.startScroll(0, yoffsets[0], 0, yoffsets[1], duration);
			return true;
		}

		@Override
		public void setHeight(int height) {
			int paramsHeight = height < 0 ? 0 : height;
			// The cast holds because init adds the content view with LinearLayout params.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
			params.height = paramsHeight;
			contentView.setLayoutParams(params);
		}

		@Override
		public void setLoading(boolean isLoading) {
			loading = isLoading;
		}

		@Override
		public boolean tryStartRefresh() {
			boolean toggle = false;
			int height = contentView.getHeight();
			// A refresh begins only when the header is released past contentHeight. The caller
			// settles the header afterwards either way.
			if (height > contentHeight) {
				toggle = true;
				loading = true;
				setState(STATE_LOADING);
			}
			return toggle;
		}
	}

	public ChatListHeader(Context context) {
		super(context);
		init(context);
	}

	public ChatListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Height 0 starts the header collapsed. Bottom gravity keeps the content anchored to the
		// bottom edge as the header grows.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);

		contentView = LayoutInflater.from(context).inflate(R.layout.item_chat_list_header, null);
		contentLayout = (RelativeLayout) contentView.findViewById(R.id.header_content);
		this.addView(contentView, params);
		this.setGravity(Gravity.BOTTOM);

		titleView = (TextView) this.findViewById(R.id.header_tv);
		progressBar = (ProgressBar) this.findViewById(R.id.header_progressbar);

		ViewTreeObserver observer = this.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				contentHeight = contentLayout.getHeight();
				// Removing the listener after the first call keeps the first measured value even
				// when later pulls resize the header.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	public void setState(int newState) {
		// onPull calls this on every move, so a repeat of the current state returns at once
		// without touching the views.
		if (newState == state) {
			return;
		}
		switch (newState) {
		case STATE_LOADING:
			titleView.setText("正在加载");
			progressBar.setVisibility(View.VISIBLE);
			break;
		case STATE_RELEASE:
			if (state != STATE_RELEASE) {
				titleView.setText("历史消息");
			}

			progressBar.setVisibility(View.INVISIBLE);
			break;
		case STATE_NORMAL:
			titleView.setText("历史消息");
			progressBar.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}

		state = newState;
	}

	public HeaderPullHandler getListener() {
		return listener;
	}
}
