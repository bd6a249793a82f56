/*
 * Hides and reveals a fixed-height inner view by changing this view's top padding. A padding of
 * -headerHeight hides the view, and 0 shows all of it. onPull maps the pull distance to padding
 * and turns the arrow when the visible part crosses refreshThreshold. canRefresh runs on release:
 * it may enter loading, and it animates the header back. onRefreshFinished shows the finished text
 * and saves the time in CacheStore. onDelayedMessage then clears loading and collapses the header,
 * and onAnimationEnd resets it to hidden idle. The loading flag, handler and animation helpers
 * come from RefreshHeader.
 */
package com.app.ui.view.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.utiles.date.DateFormatter;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

import java.util.Date;

public class RefreshHeader2 extends RefreshHeader {
	private int headerHeight;

	private int refreshThreshold;
	private TextView msgView, timeView;
	private ProgressBar progressBar;
	private ImageView arrowView;

	private View headerView;

	public RefreshHeader2(Context context) {
		super(context);
		init(context);
	}

	public RefreshHeader2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Both sizes are given in dp and converted to pixels for the current display.
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165, this.getContext().getResources().getDisplayMetrics());
		refreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, this.getContext().getResources().getDisplayMetrics());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerView = LayoutInflater.from(context).inflate(R.layout.item_refresh_list_header, null);
		this.addView(headerView, params);

		msgView = (TextView) this.findViewById(R.id.refresh_msg_tv);
		timeView = (TextView) this.findViewById(R.id.refresh_time_tv);
		progressBar = (ProgressBar) this.findViewById(R.id.refresh_progressbar);
		arrowView = (ImageView) this.findViewById(R.id.refresh_arrows_iv);

		progressBar.setVisibility(View.GONE);
		String lastUpdate = CacheStore.getString(CacheStore.REFRESH_TIME_KEY);
		if (!TextUtils.isEmpty(lastUpdate)) {
			timeView.setText(lastUpdate);
		}

		// The negative padding equal to the full height starts the header fully hidden.
		this.setPadding(0, -1 * headerHeight, 0, 0);
		this.postInvalidate();
	}

	@Override
	public int getVisiableHeight() {
		// With headerHeight 330 and padding -130, 200 px are visible.
		return this.getPaddingTop() + headerHeight;
	}

	// 1 = refreshing, 2 = refresh finished, 3 = idle
	private void setRefresh(int state) {
		switch (state) {
		case 1:
			arrowView.clearAnimation();
			msgView.setText("刷新中...");
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		case 3:
			msgView.setText("下拉可以刷新");
			progressBar.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
			break;
		case 2:
			msgView.setText("刷新完成");
			String fmt = DateFormatter.monthDayTimeFormat;
			String date = DateFormatter.formatDate(new Date(), fmt);
			String update = "最近更新 " + date;
			// Saved so that headers created later show this text in init.
			CacheStore.put(CacheStore.REFRESH_TIME_KEY, (Object) update);
			timeView.setText(update);
			break;
		default:
			break;
		}
	}

	/**
	 * Records that the arrow is turned, so each crossing of the threshold rotates it only once.
	 */
	private boolean flipped;
	private int startPadding;

	@Override
	public void onPull(float rawHeight) {
		// Clamps the value to [0, headerHeight]. With headerHeight 330 and a pull of 200, the
		// padding is -130.
		if (rawHeight < 0) {
			rawHeight = 0;
		}
		if (rawHeight > headerHeight) {
			rawHeight = headerHeight;
		}
		this.setPadding(0, (int) -(headerHeight - rawHeight), 0, 0);
		this.postInvalidate();
		
		// While loading, the header still tracks the finger, but the arrow and text stay
		// unchanged.
		if (loading) {
			return;
		}

		int visiableHeight = this.getVisiableHeight();
		if (visiableHeight >= refreshThreshold && !flipped) {
			flipped = true;
			this.rotateView(arrowView, 0f, 180f, 200, true);
			msgView.setText("松开刷新");
		}
		if (visiableHeight < refreshThreshold && flipped) {
			flipped = false;
			this.rotateView(arrowView, 180f, 0f, 200, false);
			msgView.setText("下拉可以刷新");
		}
	}

	@Override
	public boolean canRefresh() {
		int top = this.getPaddingTop();
		// adjust is the visible height. With headerHeight 330, threshold 160 and padding -100 it
		// is 230, and subtracting the threshold leaves 70. Animating back by 70 leaves exactly 160
		// px showing. Below the threshold, the whole visible height is animated away.
		int adjust = headerHeight - Math.abs(top);

		boolean can = adjust >= refreshThreshold;
		if (can) {
			adjust -= refreshThreshold;
		}

		// When already loading, adjust has still been trimmed, so the header settles at threshold
		// height without starting a second refresh.
		if (loading) {
			can = false;
		}
		if (!loading && can) {
			loading = true;
			this.setRefresh(1);
		}

		this.animateBack(adjust);
		return can;
	}

	@Override
	public void onRefreshFinished() {
		// Ignored unless a refresh is in progress. Otherwise it queues message 1 for 500 ms later.
		if (!loading) {
			return;
		}
		this.setRefresh(2);
		handler.sendEmptyMessageDelayed(1, 500);
	}

	@Override
	protected void onDelayedMessage(Message msg) {
		// loading is cleared before animating so onAnimationEnd is free to reset the header. The
		// distance is the whole visible height, for example 160 for padding -170.
		loading = false;
		int top = this.getPaddingTop();
		int adjust = headerHeight - Math.abs(top);

		this.animateBack(adjust);
	}

	private void animateBack(int distance) {
		Logger.log("动画回滚距离", distance);
		// Later updates subtract the animated value from this starting padding. From -100, a value
		// of 70 gives -170.
		startPadding = this.getPaddingTop();
		this.animateRollback(distance, 200);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		float anim = (Float) animator.getAnimatedValue();
		int move = (int) anim;
		int newPadding = startPadding - move;
		// The floor keeps the header from moving further than fully hidden.
		if (newPadding < -headerHeight) {
			newPadding = -headerHeight;
		}
		this.setPadding(0, newPadding, 0, 0);
		this.postInvalidate();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// While loading, the header stays open at threshold height. Otherwise it snaps to fully
		// hidden with the idle text.
		if (loading) {
			return;
		}
		this.setPadding(0, -headerHeight, 0, 0);
		this.setRefresh(3);
		this.invalidate();
	}
}
