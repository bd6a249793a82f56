/*
 * Puts the same bottom offset, in pixels, under every RecyclerView item and sets none of the other
 * three sides.
 */
package com.app.ui.adapter.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RVSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public RVSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = space;
    }
}
