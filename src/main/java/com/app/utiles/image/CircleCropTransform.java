/*
 * Glide transformation that crops the center of an image to a square of at most 200 px and paints
 * it with rounded corners, with the radius given in dp and 4 by default. transform delegates to
 * the static cropCircle, which ImageLoader also calls directly without a pool, and records the
 * result's width that getId adds to the cache key.
 */
package com.app.utiles.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.app.utiles.other.AppInfo;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransform extends BitmapTransformation{
	@Override
	public String getId() {
		// lastWidth is 0 until the first transform and then holds the last output width, so the id
		// can differ before and after use.
		return getClass().getName()+lastWidth;
	}

	private int lastWidth;
    private float radius=0f;




	public CircleCropTransform(Context context,int radiusDp){
		super(context);
		// Converted from dp to pixels once, at construction.
		radius= AppInfo.getInstance().dipToPx(radiusDp);
	}
	public CircleCropTransform(Context context){
		this(context,4);
	}

	@Override
	protected Bitmap transform(BitmapPool pool,Bitmap toTransform, int outWidth, int outHeight) {
		Bitmap result=cropCircle(pool,toTransform,radius);
		lastWidth=result.getWidth();
		return result;
	}

	 public static Bitmap cropCircle(BitmapPool pool, Bitmap bitmap,float round) {
	        if (bitmap == null) {
	            return null;
	        }

	        int width = bitmap.getWidth();
	        int height = bitmap.getHeight();
	        // The side is the shorter dimension capped at 200 and taken from the center; for
	        // example, 600x400 gives size 200, x=200 and y=100.
	        int size = Math.min(width, height);
	        if(size>200){
	        	size=200;
	        }
	        int x = (width - size) / 2;
	        int y = (height - size) / 2;

	        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

	        Bitmap result = null;
	        if (pool != null) {
	            result = pool.get(size, size, Bitmap.Config.ARGB_8888);
	        }
	        if (result == null) {
	            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	        }

	        Canvas canvas = new Canvas(result);
	        Paint paint = new Paint();
	        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	        paint.setShader(shader);
	        paint.setAntiAlias(true);
	        // A round of half the size would draw a full circle; small radii only soften the
	        // corners.
	        float r = size ;
	        canvas.drawRoundRect(new RectF(0, 0, r, r),round,round, paint);

	        return result;
	    }
	

}
