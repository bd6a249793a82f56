package com.app.ui.bean;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RVItemVideoDecoration extends RecyclerView.ItemDecoration{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) % 3 != 0) {
                outRect.left = 5;
            }
    }
}
