/*
 * Chat-style pull header that shows itself by raising its top padding from minus its own height
 * toward zero as pull offsets arrive. Releasing at full height starts loading and leaves the
 * header open; a shorter release rolls it back. After loading ends, a done label shows for 500 ms,
 * then the delayed message clears loading and rolls the header away, and the end of that rollback
 * restores the idle label.
 */
package com.app.ui.view.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.utiles.other.Logger;
import com.gj.eye.doctor.R;

/**
 * 列表头
 */
public class ChatRefreshHeader extends RefreshHeader {
	private View headerView;
	private TextView statusText; //状态显示
	private ProgressBar progressBar;//加载动画

	/**
	 * 60dp in pixels, e.g. 180 at density 3; the top padding runs from -headerHeight, hidden, to
	 * 0, fully shown.
	 */
	private int headerHeight;
	private int triggerHeight;//触发刷新高度
	private int startPadding;

	public ChatRefreshHeader(Context context) {
		super(context);
		init(context);
	}

	public ChatRefreshHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
		// onPull caps the offset at headerHeight, so refresh triggers only when the header is
		// pulled fully out.
		triggerHeight = headerHeight;
		LayoutParams params = new LayoutParams(-1, headerHeight);

		headerView = LayoutInflater.from(context).inflate(R.layout.item_refresh_list_header_chat, null);
		addView(headerView, params);
		statusText = (TextView) findViewById(R.id.chat_msg_tv);
		progressBar = (ProgressBar) findViewById(R.id.chat_progressbar);
		statusText.setText("加载历史消息");

		setPadding(0, - headerHeight, 0, 0);//隐藏headerView
		postInvalidate();
	}

	@Override
	public int getVisiableHeight() {
		int paddingTop = getPaddingTop();
		return headerHeight + paddingTop;//与下拉刷新有关
	}

	/**
	 * 1 shows the spinner, 2 hides it but keeps its space, 3 removes it from layout.
	 */
	private void setRefresh(int status) {
		switch (status) {
			case 1:
				statusText.setText("加载中...");
				progressBar.setVisibility(View.VISIBLE);
				break;
			case 2:
				statusText.setText("加载完成");
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case 3:
				statusText.setText("下拉加载消息");
				progressBar.setVisibility(View.GONE);
				break;
			default:break;
		}
	}

	@Override
	public void onPull(float offset) {
		offset = offset < 0 ? 0 : offset;
		if (offset > headerHeight) {
			offset = headerHeight;
		}

		// Offset 90 with headerHeight 180 gives padding -90, leaving exactly 90 px visible.
		float val = (headerHeight - offset);
		Logger.log("下拉刷新", "==========" + offset);
		setPadding(0, (int)-val, 0, 0);//通过将顶部Header控件的paddingTop设置为一个负值实现隐藏的，设置多少，向上多移动了多少像素，其余不变
		postInvalidate();

		if (loading) {
			return;//加载中不更新提示
		}

		int paddingTop = getPaddingTop();
		int visible = headerHeight + paddingTop;
		if (visible >= triggerHeight) {
			statusText.setText("松开加载消息");
		}

		if (visible < triggerHeight) {
			statusText.setText("下拉加载消息");
		}
	}

	@Override
	public boolean canRefresh() {
		//当前已经拖拽的距离（可见的距离）
		int paddingTop = getPaddingTop();
		// This class only sets zero or negative top padding, so this is the visible height.
		int paddingHeight = headerHeight - Math.abs(paddingTop);
		boolean isRefresh = paddingHeight >= triggerHeight;
		if (isRefresh) {
			// A full pull leaves 0 here, and animateRollback ignores a zero distance, so the
			// header stays open while loading; a shorter pull rolls back by its whole visible
			// height.
			paddingHeight = paddingHeight - triggerHeight;//显示剩余距离
		}

		if (loading) {
			isRefresh = false;
		}

		if (!loading && isRefresh) {
			loading = true;
			setRefresh(1);
		}

		animateBack(paddingHeight);
		return isRefresh;
	}

	@Override
	public void onRefreshFinished() {
		if (!loading) {
			return;
		}

		setRefresh(2);
		handler.sendEmptyMessageDelayed(1, 500);//等待显示刷新完成
	}

	@Override
	protected void onDelayedMessage(Message message) {
		loading = false;
		int paddingTop = getPaddingTop();
		int paddingHeight = headerHeight - Math.abs(paddingTop);
		animateBack(paddingHeight);
	}

	private void animateBack(int distance) {
		Logger.log("动画回滚距离", distance);

		// Kept so each animation update subtracts from the padding the rollback started at.
		startPadding = getPaddingTop();
		animateRollback(distance, 200);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int animRollitemHeight = (int) ((float)animation.getAnimatedValue());
		int padding = startPadding - animRollitemHeight;
		// Start -60 with distance 120 ends at -180; the clamp stops the padding going below
		// -headerHeight.
		setPadding(0, padding < -headerHeight ? -headerHeight : padding, 0, 0);
		postInvalidate();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (loading) {
			return;
		}

		setPadding(0, -headerHeight, 0, 0);
		setRefresh(3);
		invalidate();
	}
}
