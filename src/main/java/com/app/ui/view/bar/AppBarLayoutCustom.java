/*
 * Extends AppBarLayout so a caller receives its scroll offset sorted into expanded, collapsed or
 * in-between states. setAppBarChangeListener stores the callback and registers an offset listener
 * that classifies each offset against the total scroll range.
 */
package com.app.ui.view.bar;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * 自定义可监听状态的AppBarLayout
 */

public class AppBarLayoutCustom extends AppBarLayout {

    private OnAppBarChangeListener changeListener;

    public AppBarLayoutCustom(Context context) {
        super(context);
    }

    public AppBarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 视图改变监听
     */
    public void setAppBarChangeListener(OnAppBarChangeListener listener){
        this.changeListener = listener;
        // Each call registers another offset listener, and all of them report to whichever
        // callback was stored last.
        addOnOffsetChangedListener(new AppBarOffsetChangeListener());
    }

    public class AppBarOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener{

        public final static int STATE_EXPANDED = 1;
        public final static int STATE_COLLAPSED = 2;
        public final static int STATE_IDLE = 3;
        /**
         * A value of -1 means the range has not been read yet; it is captured on the first offset
         * event and kept after that.
         */
        private int maxVerticalOffset = -1;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if(maxVerticalOffset==-1){
                maxVerticalOffset = appBarLayout.getTotalScrollRange();
            }
            // Offsets run from 0 down to minus the range. With a range of 300, an offset of 0 is
            // expanded, -300 is collapsed and -150 is idle.
            if(verticalOffset == 0) {
                changeListener.onOffsetStateChanged(appBarLayout, STATE_EXPANDED,verticalOffset,maxVerticalOffset);
            }else if(Math.abs(verticalOffset)>=maxVerticalOffset) {
                changeListener.onOffsetStateChanged(appBarLayout, STATE_COLLAPSED,verticalOffset,maxVerticalOffset);
            }else {
                changeListener.onOffsetStateChanged(appBarLayout, STATE_IDLE,verticalOffset,maxVerticalOffset);
            }
        }
    }

    public interface OnAppBarChangeListener{

        void onOffsetStateChanged(AppBarLayout appBarLayout, int state, int verticalOffset, int maxScrollHeight);
        
    }
}
