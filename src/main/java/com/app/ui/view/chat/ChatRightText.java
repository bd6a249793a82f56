/*
 * Draws a filled speech bubble, with a triangular arrow on its right edge, behind a TextView's
 * text. init fixes the colour, the padding that keeps text inside the bubble, and a minimum size.
 * Each onDraw paints the body and then the arrow from the current width and height, before the
 * text is drawn.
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

public class ChatRightText extends TextView {
    private Paint paint;
    private int margin = 5;
    private int arrowWidth = 15;
    private int arrowHeight = 30;
    private int arrowOffset = 20;
    private int paddingTop = margin + 10;
    private int paddingBottom = margin + 10;
    private int paddingLeft = margin + 20;
    /**
     * Right padding clears both the margin and the arrow: 5 + 20 + 15 = 40 pixels, against 25 on
     * the left.
     */
    private int paddingRight = margin + 20 + arrowWidth;
    private Path path;

    public ChatRightText(Context context) {
        super(context);
        init();
    }

    public ChatRightText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRightText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setColor(0xff28b28e);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(margin);
        path = new Path();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        setMinimumWidth(margin + arrowWidth + margin);
        // A minimum height of 5 + 30 + 20 + 20 + 5 = 80 keeps room for the arrow, which starts 20
        // down and is 30 tall.
        setMinimumHeight(margin + arrowHeight + arrowOffset + arrowOffset + margin);
    }

    private void drawBubble(Canvas canvas) {
        int left = margin;
        int top = margin;
        int right = getWidth() - margin;
        int bottom = getHeight() - margin;
        // The body is inset 5 pixels on the left, top and bottom, and ends at width - 20, where
        // the arrow base sits; its corners have a 10-pixel radius.
        RectF oval1 = new RectF(left, top, right - arrowWidth, bottom);
        canvas.drawRoundRect(oval1, 10, 10, paint);

        path.reset();
        // For a width of 200, the tip is at (195, 35) and the base runs along x = 180 from y = 20
        // to 50; the y values use arrowOffset alone, so the arrow keeps a fixed distance from the
        // top.
        path.moveTo(right, arrowOffset + arrowHeight / 2);
        path.lineTo(right - arrowWidth, arrowOffset);
        path.lineTo(right - arrowWidth, arrowOffset + arrowHeight);

        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble is drawn before super, so the text lands on top of it instead of being
        // hidden.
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
