/*
 * ListView that turns downward finger movement at the top of the list into pull offsets for a
 * header picked by setHeadType. Moves, scaled down by PULL_RATIO, go to the header only while the
 * first visible position is 0 and the header is not loading; on release the header decides whether
 * refresh triggers, and only then does the loading listener hear true. finishRefresh passes the
 * end of loading back to the header.
 */
package com.app.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.app.utiles.other.Logger;

/**
 * 下拉刷新控件
 *
 */

public class ListRefreshCustom extends ListView {
	/**
	 * Finger distance is divided by this, e.g. a 180 px drag pulls the header 100 px.
	 */
	private static final float PULL_RATIO = 1.8f;//下拉比例

	private RefreshHeader header;
	private float startY = -1;
	private boolean pulling;//手指是否有在下拉状态
	private RefreshListener renovationListener;
	private LoadingListener loadingListener;
	private boolean pullIgnored;//为true时不处理下拉

	public ListRefreshCustom(Context context) {
		super(context);
		init(context);
	}

	public ListRefreshCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListRefreshCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * 设置列表头类型
	 */
	public void setHeadType(int headType) {
		switch (headType) {
			case 1://三角型
				header = new RefreshHeader2(getContext());
				break;
			case 2://聊天型
				header = new ChatRefreshHeader(getContext());
				break;
			default:break;
		}
		// The header is its own RefreshListener, so touch handling and finishRefresh both talk to
		// the header instance added here.
		renovationListener = header.getRenovationListener();
		addHeaderView(header);
	}

	/**
	 * 滚动到指定位置
	 */
	public void scrollToItem(final int position, final boolean smooth) {
		post(new Runnable() {
			@Override
			public void run() {
				if (smooth) {
					smoothScrollToPosition(position);
				} else {
					setSelection(position);
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			Logger.log("ACTION_DOWN", "================");
			// Recorded here because the intercept sees every ACTION_DOWN, even when a row consumes
			// it before onTouchEvent would.
			startY = ev.getRawY();
			pulling = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullIgnored) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// canRefresh also animates the header back, so it runs on every release even when no
			// loading listener is set.
			if (renovationListener != null && renovationListener.canRefresh() && loadingListener != null) {
				loadingListener.onLoadingChanged(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float direction = ev.getRawY() - startY;
			if (renovationListener == null) {
				break;
			}
			// Otherwise startY follows the finger, so a pull that begins mid-gesture counts only
			// from where the list reaches its top.
			if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || direction > 0) && !header.isLoading()) {
				renovationListener.onPull(direction / PULL_RATIO);
				pulling = true;
			} else {
				startY = ev.getRawY();
			}
			break;
		default:
			break;
		}

		//手指下拉时没有其他触屏事件
		return pulling ? false : super.onTouchEvent(ev);
	}

	/**
	 * 完成刷新
	 */
	public void finishRefresh() {
		if (renovationListener == null) {
			return;
		}
		renovationListener.onRefreshFinished();
	}

	/**
	 * 设置刷新监听
	 *
	 */
	public void setOnLoadingListener(LoadingListener loadingListener) {
		this.loadingListener = loadingListener;
	}

	/**
	 * 设置下拉开关，为true时不处理下拉
	 *
	 */
	public void setPullIgnored(boolean ignored) {
		pullIgnored = ignored;
	}

	private void init(Context context) {

	}

	public interface LoadingListener {
		/**
		 * 刷新状态改变
		 */
		void onLoadingChanged(boolean enabled);
	}

	public interface RefreshListener {
		void onPull(float offset);
		boolean canRefresh();//是否到达下拉刷新的触发位置
		void onRefreshFinished();
	}
}
