/*
 * Draws a filled white speech bubble, with a triangular arrow on its left edge, behind a
 * TextView's text. init sets up the paint, the padding that keeps text inside the bubble, and a
 * minimum size. Each onDraw rebuilds the arrow from the current size and paints it before the
 * text.
 */
package com.app.ui.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatLeftText extends TextView {
    private Paint paint;
    private int margin = 5;
    private int arrowWidth = 15;
    private int arrowHeight = 30;
    private int arrowOffset = 20;
    private int paddingTop = margin + 10;
    private int paddingBottom = margin + 10;
    /**
     * Left padding clears both the margin and the arrow: 5 + 15 + 20 = 40 pixels, against 25 on
     * the right.
     */
    private int paddingLeft = margin + arrowWidth + 20;
    private int paddingRight = margin + 20;
    private Path path;

    public ChatLeftText(Context context) {
        super(context);
        init();
    }

    public ChatLeftText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatLeftText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(margin);
        path = new Path();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        setMinimumWidth(margin + arrowWidth + margin);
        // A minimum height of 5 + 30 + 20 + 20 + 5 = 80 keeps room for the arrow, which starts 20
        // down and is 30 tall, even for short text.
        setMinimumHeight(margin + arrowHeight + arrowOffset + arrowOffset + margin);
    }

    private void drawBubble(Canvas canvas) {
        int left = margin;
        int top = margin;
        int right = getWidth() - margin;
        int bottom = getHeight() - margin;
        path.reset();
        // The tip sits at x = 5, y = 20 + 15 = 35, and the base lies on x = 20 from y = 20 to 50;
        // the y values use arrowOffset alone, so the arrow stays at a fixed distance from the top.
        path.moveTo(left, arrowOffset + arrowHeight / 2);
        path.lineTo(arrowWidth + left, arrowOffset);
        path.lineTo(arrowWidth + left, arrowOffset + arrowHeight);

        path.close();
        canvas.drawPath(path, paint);

        // The body starts at x = 20, where the arrow base ends, so the two shapes join; it ends 5
        // pixels short of the other edges and has 10-pixel corners.
        RectF oval1 = new RectF(left + arrowWidth, top, right, bottom);
        canvas.drawRoundRect(oval1, 10, 10, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble is drawn first and super second, so the text is painted over the bubble; the
        // reverse order would cover the text.
        drawBubble(canvas);
        super.onDraw(canvas);
    }


    // Draws a rounded outline at fixed coordinates
    private void drawOutline(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(100, 100);
        path.lineTo(110, 100);
        path.arcTo(new RectF(110, 100, 130, 120), 270, 90);
        path.lineTo(130, 150);
        path.arcTo(new RectF(110, 140, 130, 160), 0, 90);
        path.lineTo(20, 160);
        path.arcTo(new RectF(5, 120, 15, 160), 90, 90);
        path.lineTo(5, 120);
        path.arcTo(new RectF(5, 100, 25, 120), 180, 90);
        path.close();
        canvas.drawPath(path, paint);
    }
}
