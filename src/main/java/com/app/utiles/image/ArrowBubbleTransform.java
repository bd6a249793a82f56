/*
 * Draws a bitmap into a speech-bubble shape: a rounded rectangle with a small triangular arrow on
 * the left or right edge. transform paints both shapes with a BitmapShader over a copy of the
 * source, so each shape shows the image pixels beneath it and the rest of the output stays
 * transparent. transformScaled first scales the source to a given width while keeping its aspect
 * ratio.
 */
package com.app.utiles.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class ArrowBubbleTransform {
	private int margin = 0;
	private int side;
	/**
	 * The arrow is 15 px wide and 30 px tall, with its top 20 px below the bitmap top, so its tip
	 * sits at y = 30 / 2 + 20 = 35.
	 */
	private int arrowWidth = 15;
	private int arrowHeight = 30;
	private int arrowOffsetY = 20;

	/**
	 * side 为 0 时箭头画在左侧，为 1 时画在右侧
	 */
	public ArrowBubbleTransform(int side) {
		this.side = side;
	}

	public Bitmap transformScaled(Bitmap source, int outWidth) {
		Bitmap bitmap = BitmapUtils.scaleToWidth(source, outWidth);
		return transform(bitmap);
	}

	public Bitmap transform(Bitmap source) {
		int widght = source.getWidth();
		int height = source.getHeight();
		Bitmap output = Bitmap.createBitmap(widght, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(margin);

		Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, widght, height);
		BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		paint.setShader(bitmapShader);

		// A side other than 0 or 1 draws nothing and returns a fully transparent bitmap of the
		// source size.
		if (0 == side) {
			drawLeftArrow(canvas, paint, widght, height);
		}
		if (1 == side) {
			drawRightArrow(canvas, paint, widght, height);
		}
		return output;
	}

	private void drawLeftArrow(Canvas canvas, Paint paint, int widght,
			int height) {
		Path trianglePath = new Path();

		int left = margin;
		int top = margin;
		int right = widght - margin;
		int bottom = height - margin;

		trianglePath.moveTo(left, arrowHeight / 2 + arrowOffsetY);
		trianglePath.lineTo(left + arrowWidth, arrowOffsetY);
		trianglePath.lineTo(left + arrowWidth, arrowHeight + arrowOffsetY);

		trianglePath.close();

		canvas.drawPath(trianglePath, paint);
		// The body starts where the arrow's base ends, so the arrow's 15 px column stays
		// transparent outside the triangle.
		RectF rect = new RectF(left + arrowWidth, top, right, bottom);
		canvas.drawRoundRect(rect, 10, 10, paint);
	}

	private void drawRightArrow(Canvas canvas, Paint paint, int widght,
			int height) {

		Path trianglePath = new Path();

		int left = margin;
		int top = margin;
		int right = widght - margin;
		int bottom = height - margin;

		// The body stops arrowWidth short of the right edge, leaving that column for the arrow
		// whose tip touches the right edge.
		RectF rect = new RectF(left, top, right - arrowWidth, bottom);
		canvas.drawRoundRect(rect, 10, 10, paint);

		trianglePath.moveTo(right, arrowHeight / 2 + arrowOffsetY);
		trianglePath.lineTo(right - arrowWidth, arrowOffsetY);
		trianglePath.lineTo(right - arrowWidth, arrowHeight + arrowOffsetY);
		trianglePath.close();

		canvas.drawPath(trianglePath, paint);
        canvas.drawRoundRect(rect, 10, 10, paint);
	}

}
