/*
 * Draws a 1px divider under each list row: getItemOffsets reserves the space and onDraw paints
 * into it.
 */
package com.app.utiles.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每行下方一条1px的灰线
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public MyItemDecoration() {
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves 1px below each child; without it the line drawn in onDraw would lie under the
        // next row and be hidden.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses each attached child's current bounds, so the lines move with the rows as they
            // scroll.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
