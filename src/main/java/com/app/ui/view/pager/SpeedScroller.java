/*
 * A Scroller that uses its own duration for every startScroll, 2000 ms unless setDuration changes
 * it. installOn puts it into a ViewPager through reflection so that page changes use that
 * duration.
 */
package com.app.ui.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class SpeedScroller extends Scroller{
	public SpeedScroller(Context context) {
		super(context);
	}

	public SpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	private int duration = 2000;
	public void setDuration(int dur){
		this.duration = dur;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration argument is ignored. setDuration affects only scrolls started
		// after it.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
	// Replaces the pager's private scroller so page changes use this duration
	public void installOn(ViewPager pager){
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(pager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
