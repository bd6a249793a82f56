/*
 * Draws a red dot bitmap just to the right of the centered text when enabled. Minimum size and the
 * dot's position are computed so the dot sits beside the text, vertically centered.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.gj.eye.doctor.R;

public class RedPointView extends TextView {

	Bitmap pointBitmap ;
	boolean pointVisible ; 
	
	public RedPointView(Context context, AttributeSet attrs){
		super(context,attrs);
		initPoint();
	}
	
	public RedPointView(Context context) {
		 super(context);
		 initPoint();
	}
	
	private void initPoint() {
		// Unit 1 is dp, so the minimum height is 40dp and the minimum width is 20dp.
		int padding=(int) TypedValue.applyDimension(1, 40, getResources().getDisplayMetrics());
		int w=(int) TypedValue.applyDimension(1, 20, getResources().getDisplayMetrics());
		this.setMinimumHeight(padding);
		this.setMinimumWidth(w);
		this.setGravity(Gravity.CENTER);
		this.setTextSize(16);
		pointBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.redpoint);
	}
	
	private Integer pointX;
	private Integer pointY;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(pointVisible){
			Rect rect = new Rect();
			this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), rect);
			// Assumes centered text: text start plus text width plus 5px. For example, width 200
			// and text 60 give 70 + 60 + 5 = 135.
			pointX = (this.getWidth() - rect.width()) / 2 + rect.width() + 5;
			// Vertically centers the bitmap; this uses the bitmap's height, not the text's.
			pointY = (this.getHeight() - pointBitmap.getHeight()) / 2;
			canvas.drawBitmap(pointBitmap,pointX, pointY, this.getPaint());
		}
	};
	
	public void setPointShow(boolean flag){
		// An unchanged flag returns early, so redraws happen only when visibility flips.
		if(this.pointVisible == flag)
			return;
		else
			this.pointVisible = flag;
		this.invalidate();
	}
}
