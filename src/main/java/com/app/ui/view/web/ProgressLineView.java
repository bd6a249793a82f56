/*
 * Draws a thin colored bar filling the share of its width given by a percentage, and hides itself
 * when that percentage reaches exactly 100. Width and height are cached when the size changes and
 * used on each draw; setProgress stores the value and redraws, and setColor swaps the fill color
 * on the shared Paint.
 */
package com.app.ui.view.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ProgressLineView extends View {
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private int progress;

    public ProgressLineView(Context context) {
        this(context, null);
    }

    public ProgressLineView(Context ctx, @Nullable AttributeSet attr) {
        this(ctx, attr, 0);
    }

    public ProgressLineView(Context ctx, @Nullable AttributeSet attr, int stayle) {
        super(ctx, attr, stayle);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        // Opaque blue as ARGB; callers can replace it through setColor.
        paint.setColor(0xFF0178FE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math multiplies before dividing, e.g. width 1080 and progress 37 gives 39960 /
        // 100 = 399 pixels filled from the left.
        canvas.drawRect(0, 0, viewWidth * progress / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only exactly 100 hides the bar; every other value, including 0, shows it and requests a
        // redraw.
        if (this.progress == 100) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            invalidate();
        }
    }

    public void setColor(int res) {
        paint.setColor(res);
    }
}
