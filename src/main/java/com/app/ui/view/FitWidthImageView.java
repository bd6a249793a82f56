/*
 * Scales the drawable uniformly so its width exactly fills the view. The scale is anchored at the
 * top-left corner, so any extra height runs off the bottom.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽填充imageview
 * 
 * @ClassName FitWidthImageView
 * 
 */
public class FitWidthImageView extends ImageView {

	public FitWidthImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public FitWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public FitWidthImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Without a drawable there is no intrinsic width to scale against, so the frame is set
		// unchanged.
		if (getDrawable() == null)
			return super.setFrame(l, t, r, b);

		Matrix matrix = getImageMatrix();
		// View width divided by image width, for example 1080 / 540 = 2.0. The same factor is used
		// for height to keep the aspect ratio.
		float scaleFactor = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
		matrix.setScale(scaleFactor, scaleFactor, 0, 0);

		setImageMatrix(matrix);
		return super.setFrame(l, t, r, b);
	}

}
