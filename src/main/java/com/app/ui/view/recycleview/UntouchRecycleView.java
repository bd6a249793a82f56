/*
 * A RecyclerView that declines the first touch-down of each gesture, while first letting its
 * parent intercept touches again, so the gesture can be taken by an ancestor rather than by this
 * list's own onTouchEvent.
 */
package com.app.ui.view.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描辑：RecyclerView的触屏事件
 */

public class UntouchRecycleView extends RecyclerView {
    public UntouchRecycleView(Context context) {
        super(context);
    }

    public UntouchRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UntouchRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clearing any earlier disallow request before returning false matters, because a view
        // that refuses ACTION_DOWN in Android's dispatch is not sent the later events of that
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.onTouchEvent(event);
    }
}
