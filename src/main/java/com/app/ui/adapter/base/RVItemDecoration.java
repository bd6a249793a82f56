/*
 * Gives every item an 8-pixel bottom gap and splits side padding by position parity: even
 * positions get left 10 and right 5, odd ones left 5 and right 10, e.g. position 3 gets left 5.
 */
package com.app.ui.adapter.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 说明: Item间距
 */

public class RVItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        outRect.bottom = 8;
        if (position % 2 == 0) {
            outRect.left = 10;
            outRect.right = 5;
        }
        if ((position + 1) % 2 == 0) {
            outRect.left = 5;
            outRect.right = 10;
        }
    }
}
