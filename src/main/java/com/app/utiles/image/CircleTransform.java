/*
 * A Glide BitmapTransformation that passes the bitmap and Glide's pool to
 * CircleCropTransform.cropCircle, with a radius of half the shorter side capped at 200 px.
 */
package com.app.utiles.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the picture to a circle (used by ImageLoader.loadCircle).
 */
public class CircleTransform extends BitmapTransformation {

	public CircleTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// cropCircle rounds a square of at most 200 px; half its side makes a circle.
		int size = Math.min(Math.min(toTransform.getWidth(), toTransform.getHeight()), 200);
		// A 300 by 500 bitmap gives size 200 and radius 100; a 120 by 80 bitmap gives radius 40.
		return CircleCropTransform.cropCircle(pool, toTransform, size / 2f);
	}

	@Override
	public String getId() {
		// The class name is the cache key, so every instance maps to the same cached result.
		return getClass().getName();
	}
}
