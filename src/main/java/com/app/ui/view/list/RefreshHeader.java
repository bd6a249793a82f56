/*
 * Base pull header for ListRefreshCustom, where every RefreshListener and animator callback is an
 * empty hook for subclasses to override. It holds the shared loading flag, a Handler whose
 * messages are forwarded to onDelayedMessage, cached rotate animations, and one ValueAnimator that
 * runs from 0 to a distance and reports to this object's own update and end hooks.
 */
package com.app.ui.view.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.app.utiles.other.Logger;

/**
 * 列表刷新预留对象
 *
 */

public class RefreshHeader extends LinearLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, ListRefreshCustom.RefreshListener {
	/**
	 * Subclasses set it; ListRefreshCustom reads it through isLoading to stop pulls while loading.
	 */
	protected 	boolean 	loading;

	/**
	 * Created with no Looper argument, so it delivers on the thread that built the view.
	 */
	protected HeaderHandler handler;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private ValueAnimator heightAnimator;

	public RefreshHeader(Context context) {
		super(context);
		init();
	}

	public RefreshHeader(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		handler = new HeaderHandler();
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * 旋转View
	 */
	public void rotateView(View view, float from, float to, int duration, boolean isUp) {
		view.clearAnimation();
		// Each direction's animation is built once, with the angles and duration of its first
		// call; later calls reuse those first values.
		if (isUp && rotateUp == null) {
			rotateUp = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateUp.setDuration(duration);
			rotateUp.setFillAfter(true);
		}

		if (!isUp && rotateDown == null) {
			rotateDown = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateDown.setDuration(duration);
			rotateDown.setFillAfter(true);
		}

		RotateAnimation animation = isUp ? rotateUp : rotateDown;
		view.startAnimation(animation);
		animation.start();
	}

	/**
	 * 动画回滚距离
	 */
	public void animateRollback(int distance, int duration) {
		Logger.log("动画回滚距离", distance);
		// A zero distance starts nothing, which leaves the header at its current padding.
		if (distance == 0) {
			return;
		}

		if (heightAnimator == null) {
			heightAnimator = ValueAnimator.ofInt();
			heightAnimator.addUpdateListener(this);
			heightAnimator.addListener(this);
		}

		// Cancelling first stops any rollback in progress, and also reports onAnimationEnd if one
		// was running, before the new 0-to-distance range is set.
		heightAnimator.cancel();
		heightAnimator.setFloatValues(0, distance);
		heightAnimator.setDuration(duration);
		heightAnimator.start();
	}


	///////////////////////////////////////////////////////////////////////////
	// RefreshListener
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onPull(float offset) {

	}

	@Override
	public boolean canRefresh() {
		// The default never triggers loading.
		return false;
	}

	@Override
	public void onRefreshFinished() {

	}

	public ListRefreshCustom.RefreshListener getRenovationListener() {
		return this;
	}

	public int getVisiableHeight() {
		// ListRefreshCustom reads zero as hidden, so it then needs downward movement to start a
		// pull.
		return 0;
	}

	///////////////////////////////////////////////////////////////////////////
	// AnimatorListener
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}



	/**
	 * Forwards every message, whatever its what code, to the enclosing header's onDelayedMessage.
	 */
	class HeaderHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			onDelayedMessage(msg);
		}
	}

	protected void onDelayedMessage(Message message) {

	}
}
