/*
 * ListView whose rows are dragged by a handle: a touch down on the handle snapshots the row into a
 * bitmap in a floating window, and each move slides that window, auto-scrolls when it nears the
 * top or bottom third, and animates every row the finger crosses by one row height. Swaps go to
 * the ItemMoveListener as positions only. Release removes the window, re-enables any attached
 * SwipeRefreshLayout and resets direction state.
 */
package com.app.ui.view.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 支持拖动的列表，带滚动动画
 *
 */

public class MoveListView extends ListView {

	/** 拖动响应状态 */
	private static final int DEFAULT_STATE = 1;
	/** 列表项移动动画时间 */
	private static final int ANIMATION_DURATION = 200;
	/** 用于拖动的浮层 */
	private ImageView dragView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	/** 拖动位置初始原始偏移量 */
	private int rawYOffset;
	/** 拖动起始位置点击偏移量 */
	private int dragOffset;
	/** 上次所在位置下标 */
	private int lastPosition;
	/** 拖动位置原始下标 */
	private int originPosition;
	/** 当前位置下标 */
	private int currentPosition;
	/**
	 * Called on every touch down over a row, so it must be set before the list receives touches.
	 */
	private ItemMoveListener itemListener;
	/** 列表顶部边界值 */
	private int topBound;
	/** 列表底部边界值 */
	private int bottomBound;
	/**
	 * 滚动动画开关
	 */
	private boolean toggleFlag = true;
	/**
	 * Distance between the screen tops of the first two rows; -1 until measured on a touch down,
	 * and it stays -1 while fewer than two rows are shown.
	 */
	private int itemHeight = -1;//列表项高度
	private int touchSlop;//系统常量 - 认为是拖动行为的距离
	/** 滚动列表项位置*/
	private int animPosition;
	private SwipeRefreshLayout swipeRefresh;
	private int lastDirection = -1;//拖动方向：0 向下，1 向上，-1 未拖动

	public MoveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//系统常量 - 认为是拖动行为的距离
		windowManager = (WindowManager) getContext().getSystemService("window");
	}

	public void setOnItemListener(ItemMoveListener itemListener) {
		this.itemListener = itemListener;
	}

	//计算滚动边界和列表项间距
	private void getSpacing() {
		// E.g. a height of 900 gives bounds 300 and 600; drags outside them auto-scroll.
		topBound = getHeight() / 3;
		bottomBound = getHeight() * 2 / 3;
		int[] location1 = new int[2];
		int[] location2 = new int[2];
		ViewGroup viewGroup1 = (ViewGroup) getChildAt(0);
		ViewGroup viewGroup2 = (ViewGroup) getChildAt(1);

		if (viewGroup1 != null) {
			viewGroup1.getLocationOnScreen(location1);//获取控件所在位置
		}
		if (viewGroup2 != null) {
			viewGroup2.getLocationOnScreen(location2);
			itemHeight = Math.abs(location2[1] - location1[1]);//控件高度
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			// All three start at the touched row; moveItems then advances lastPosition one row per
			// animation step.
			currentPosition = originPosition = lastPosition = pointToPosition(x, y);
			if (currentPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}

			if (itemHeight == -1) {
				getSpacing();
			}

			ViewGroup viewGroup = (ViewGroup) getChildAt(currentPosition - getFirstVisiblePosition());
			dragOffset = y - viewGroup.getTop();
			rawYOffset = (int) (ev.getRawY() - y);//列表在屏幕上的纵向偏移
			View dragHandleView = viewGroup.findViewById(itemListener.getDragHandleId());//找到拖动控制的View
			if (dragHandleView == null
					|| dragHandleView.getVisibility() == View.GONE
					|| dragHandleView.getVisibility() == View.INVISIBLE) {
				return false;
			}
			// getLeft is relative to the handle's parent; the drag starts for touches from 20 px
			// left of that edge rightward.
			if (x > dragHandleView.getLeft() - 20) {
				viewGroup.destroyDrawingCache();
				viewGroup.setDrawingCacheEnabled(true);
				// Set before getDrawingCache so the captured snapshot carries the grey background.
				viewGroup.setBackgroundColor(0xfff1f1f1);
				Bitmap bitmap = Bitmap.createBitmap(viewGroup.getDrawingCache(true));
				itemListener.onDragStateChanged(originPosition);
				itemListener.onDragBegin();
				startDrag(bitmap, y);
			}
			// Returning false leaves the touch down with the rows; once dragView exists,
			// onTouchEvent drives the drag.
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null || currentPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				finishDrag();
				break;
			case MotionEvent.ACTION_MOVE:
				int dragPosition = (int) ev.getY();
				updateDragPosition(dragPosition);
				moveItems(dragPosition);
				break;
		}
		// Every event is consumed during a drag, so the list does not scroll under the finger on
		// its own.
		return true;
	}

	public void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
		this.swipeRefresh = swipeRefresh;
	}

	private void setRefresh(boolean enabled) {
		if (swipeRefresh == null) {
			return;
		}

		swipeRefresh.setEnabled(enabled);
	}

	private void startDrag(Bitmap bitmap, int y) {
		setRefresh(false);
		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP;
		dragParams.x = 0;
		// Screen y of the row's top: touch y 250, dragOffset 30 and list top 200 on screen give
		// 420.
		dragParams.y = y - dragOffset + rawYOffset;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_TOUCHABLE lets touches pass through the overlay, so the list keeps receiving
		// the gesture.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		dragParams.windowAnimations = 0;
		dragParams.alpha = 0.8f;
		dragParams.format = PixelFormat.TRANSLUCENT;

		ImageView v = new ImageView(getContext());
		v.setImageBitmap(bitmap);
		windowManager.addView(v, dragParams);
		dragView = v;
	}

	/**
	 * Update the position of the dragView
	 *
	 */
	public void updateDragPosition(int ev) {
		// Clamped between 0 and the top of the last visible child, so the overlay stays over the
		// list.
		int newPosition = ev - dragOffset;
		if (newPosition < 0) { //Min
			newPosition = 0;
		}

		int maxPadding = getChildAt(getChildCount() - 1).getTop();
		if (newPosition > maxPadding) { // Max
			newPosition = maxPadding;
		}

		//Move it
		if (dragView != null) {
			dragParams.alpha = 1.0f;
			dragParams.y = newPosition + rawYOffset;
			windowManager.updateViewLayout(dragView, dragParams);
		}

		adjustScroll(newPosition);
	}

	//将拖动View进行还原处理
	public void stopDrag() {
		setRefresh(true);
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
		toggleFlag = true;//重置开关
		lastDirection = -1;//重置方向
		itemListener.onDirectionChanged(lastDirection);
		itemListener.onDragReset();
	}

	//根据拖动位置移动列表项，开关关闭时做反向动画
	private void moveItems(int ev) {
		int newPosition = pointToPosition(0, ev);
		// Row 0 is never a drop target; hovering over it changes nothing.
		if (newPosition == 0) {
			return;
		}

		if (newPosition == AdapterView.INVALID_POSITION || newPosition == lastPosition) {
			return;
		}

		currentPosition = newPosition;
		ViewGroup betweenView;
		if (lastPosition != currentPosition) {
			// One swap report per change, even when the finger skips several rows; the loop below
			// still animates each row crossed.
			itemListener.onItemSwapped(lastPosition, currentPosition);//通知交换
		}

		//逐个经过的列表项播放移动动画
		int offset = newPosition - lastPosition;
		int count = Math.abs(offset);
		// With toggleFlag true the next row shifts toward the gap; after a reversal it turns false
		// and rows already shifted slide back. Example: origin 3 dragged to 5 shifts rows 4 and 5
		// up; back to 4 returns row 5, to 3 returns row 4, and to 2 passes the origin, so row 2
		// shifts down and the flag flips back to true.
		for (int i = 1; i <= count; i++) {
			int moveValue;
			if (offset > 0) { //拖动列表项向下移动
				if (lastDirection == -1) {
					lastDirection = 0;
					toggleFlag = true;
				}

				if (lastDirection == 1) {
					lastDirection = 0;
					toggleFlag = !toggleFlag;
				}

				if (toggleFlag) {
					animPosition = lastPosition + 1;
				} else if (originPosition < newPosition) {
					animPosition = lastPosition + 1;
					toggleFlag = !toggleFlag;
				} else {
					animPosition = lastPosition;
				}
				// Rows crossed while dragging down move up by one row height; the upward branch
				// mirrors this.
				moveValue = -itemHeight;
				lastPosition ++;
			} else { //拖动列表项向上移动
				if (lastDirection == -1) {
					lastDirection = 1;
					toggleFlag = true;
				}

				if (lastDirection == 0) {
					lastDirection = 1;
					toggleFlag = !toggleFlag;
				}

				if (toggleFlag) {
					animPosition = lastPosition - 1;
				} else if (originPosition > newPosition) {
					animPosition = lastPosition - 1;
					toggleFlag = !toggleFlag;
				} else {
					animPosition = lastPosition;
				}
				moveValue = itemHeight;
				lastPosition --;
			}

			itemListener.onSpacingChanged(itemHeight);
			itemListener.onDirectionChanged(lastDirection);
			betweenView = (ViewGroup) getChildAt(animPosition - getFirstVisiblePosition());
			// fillAfter keeps a shifted row at its offset; the reverse animation starts at that
			// offset and ends at the row's own place.
			Animation animation = toggleFlag ? createShiftAnimation(0, moveValue) : createReverseShiftAnimation(0, -moveValue);
			betweenView.startAnimation(animation);
		}
	}

	/** 完成拖动，恢复状态 */
	private void finishDrag() {
		itemListener.onDragStateChanged(-1);
		itemListener.onDragBegin();
	}

	/**
	 * 根据拖动当前的位置,调整滚动条的位置
	 * @param y 拖动浮层的位置
	 */
	public void adjustScroll(int y) {
		// Near the top, topBound 300 and y 100 give 200 / 10 + 1 = 21 px; near the bottom,
		// bottomBound 600 and y 700 give -(101) / 10 = -10 px.
		int offset = 0;  //移动offset 个像素
		if (y < topBound) {
			offset = (topBound - y)/ 10 + 1;
		} else if (y > bottomBound) {
			offset = -(y - bottomBound + 1) / 10;
		}

		int position = currentPosition - getFirstVisiblePosition();
		View child = getChildAt(position);
		// Keeps currentPosition on the same row but moves its top by offset, so positive values
		// reveal rows above and negative values rows below.
		setSelectionFromTop(currentPosition, (child.getTop() + offset)); //移动到指定的position并加上偏移
	}

	/**
	 * 创建列表shift动画
	 * @param toXValue x轴结束偏移
	 * @param toYValue y轴结束偏移
	 */
	public Animation createShiftAnimation(int toXValue, int toYValue) {
		TranslateAnimation shift = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toXValue,
				Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, toYValue);
		shift.setInterpolator(new AccelerateDecelerateInterpolator());
		shift.setFillAfter(true);
		shift.setDuration(ANIMATION_DURATION);
		// This later call replaces the interpolator set above, so the shift accelerates throughout
		// its 200 ms.
		shift.setInterpolator(new AccelerateInterpolator());
		return shift;
	}

	/**
	 * 反向创建列表shift动画
	 * @param fromXValue x轴开始偏移
	 * @param fromYValue y轴开始偏移
	 */
	public Animation createReverseShiftAnimation(int fromXValue, int fromYValue) {
		// Starts at an absolute offset and ends at the view's own place, undoing
		// createShiftAnimation.
		TranslateAnimation shift = new TranslateAnimation(
				Animation.ABSOLUTE, fromXValue, Animation.RELATIVE_TO_SELF, 0f,
				Animation.ABSOLUTE, fromYValue, Animation.RELATIVE_TO_SELF, 0f);
		shift.setInterpolator(new AccelerateDecelerateInterpolator());
		shift.setFillAfter(true);
		shift.setDuration(ANIMATION_DURATION);
		shift.setInterpolator(new AccelerateInterpolator());
		return shift;
	}

}
