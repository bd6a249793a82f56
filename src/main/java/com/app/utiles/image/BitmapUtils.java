/*
 * Static helpers for decoding, scaling, rotating, clipping, reflecting and encoding Android
 * bitmaps. decodeSampled decodes in two passes: a bounds-only pass feeds calculateInSampleSize,
 * then the real decode follows. Transforms build a Matrix and pass it to Bitmap.createBitmap, and
 * the Drawable helpers first rasterize through drawableToBitmap. The PNG byte and Base64 helpers
 * compress at quality 100.
 */
package com.app.utiles.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Base64;

import com.app.utiles.other.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Image Utils
 * 
 */
public class BitmapUtils {

	/**
	 * Next time open the image ,the album will be update , demands the path
	 * 
	 * @param scanFile
	 *            files array
	 */
	public static void scanFiles(Context context, final String[] scanFile) {
		// Null MIME types let the scanner infer types from file extensions, and a null listener
		// means no completion notice.
		MediaScannerConnection.scanFile(context, scanFile, null, null);
	}
	 
	public static Bitmap decodeFile(String f){
	    return decodeFile(f, null);
	}
	/**
	 * Returns null when the file is missing or decoding runs out of memory; both errors are
	 * printed and swallowed. A null opts gives a full-size decode.
	 */
	public static Bitmap decodeFile(String f,BitmapFactory.Options opts){
	    Bitmap b = null;
	    FileInputStream fis=null;
	    try {
	        File file = new File(f);
	        fis=new FileInputStream(file);
	        
	        b= BitmapFactory.decodeStream(fis, null, opts);
	       
	    } catch (FileNotFoundException e) {
	    	e.printStackTrace();
	    }catch (OutOfMemoryError e) {
	    	e.printStackTrace();
		}finally {
			// The empty catch absorbs any failure while closing, including when the stream never
			// opened.
			try {  
				fis.close();  
			} catch (Exception e) {  
			}
		}
	    return b;
	}
	public static Bitmap decodeFileDefault(String f){
		return decodeFile(f);
	}
	/**
	 * Scales each axis on its own, so the aspect ratio changes unless the targets match it; for
	 * example, 200x100 to 100x100 gives scaleW 0.5 and scaleH 1. A null input returns null.
	 */
	public static Bitmap scaleTo(Bitmap bm,int newWidth,int newHeight){
		 // 获得图片的宽，高  
        Bitmap bitmap=null;
        if(bm!=null){
	        int width = bm.getWidth();  
	        int height = bm.getHeight();  
	        // 计算缩放比例  
	        float scaleW = (float) newWidth / width;  
	        float scaleH = (float) newHeight / height;  
	        // 取得想要缩放的matrix参数  
	        Matrix matrix = new Matrix();  
	        matrix.postScale(scaleW, scaleH);  
	        // 得到新的图片  
	        bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true); 
        }
        return bitmap;
	}
	
	public static Bitmap scaleToWidth(Bitmap bm,int wdith){
		if(bm==null){
			return null;
		}
		int w=bm.getWidth();
		int h=bm.getHeight();
		float sw=(float)wdith/w;
		float fh=h;
		Matrix matrix=new Matrix();
		// fh*sw/fh reduces to sw, so both axes scale alike; for example, 400x300 to width 200
		// gives sw 0.5 and a 200x150 result.
		matrix.postScale(sw, fh*sw/fh);
		return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
	}

	public static Drawable scaleDrawable(Resources resource,Drawable src,int width){
		if(src==null){
			return null;
		}
		// Rasterizes at intrinsic size, then scales to the width with the aspect ratio kept.
		Bitmap thumb=drawableToBitmap(src);
		Bitmap thumb1=scaleToWidth(thumb,width);
		Drawable drawable=new BitmapDrawable(resource,thumb1);
		return drawable;
	}

	public static Drawable addReflection(Resources resources, Drawable drawable) {

		Bitmap bitmap = drawableToBitmap(drawable);

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix m = new Matrix();
		m.preScale(1, -1);
		// The lower half is flipped vertically, so the image's bottom row comes first and the
		// reflection mirrors the bottom edge.
		Bitmap reflectionBitmap = Bitmap.createBitmap(bitmap, 0, h / 2, w,
				h / 2, m, false);

		// The canvas holds the image, a 1 px white line and only h/4 rows of the h/2-tall
		// reflection; for example, h 100 gives 126 rows: the image at 0 to 99, the line at 100,
		// and 25 reflection rows from 101.
		Bitmap bitmapWithReflection = Bitmap.createBitmap(w, h + h / 4 + 1,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(bitmap, 0, 0, null);

		Paint whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		canvas.drawRect(0, h, w, h + 1, whitePaint);

		canvas.drawBitmap(reflectionBitmap, 0, h + 1, null);

		Paint deafaultPaint = new Paint();
		LinearGradient shader = new LinearGradient(0, bitmap.getHeight(), 0,
				bitmapWithReflection.getHeight() + 1, 0x30ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP);
		deafaultPaint.setShader(shader);
		// DST_IN keeps the drawn pixels scaled by the gradient's alpha, fading the line and
		// reflection from alpha 0x30 at y = h to transparent at the bottom.
		deafaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawRect(0, h, w, bitmapWithReflection.getHeight() + 1,
				deafaultPaint);

		reflectionBitmap.recycle();

		return new BitmapDrawable(resources, bitmapWithReflection);
	}

	/**
	 * 将Drawable转化为Bitmap
	 * 
	 * 
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		// Math.abs maps the -1 reported by a drawable with no intrinsic size to 1, so a 1x1 bitmap
		// is made instead of createBitmap throwing.
		int width = Math.abs(drawable.getIntrinsicWidth());
		int height = Math.abs(drawable.getIntrinsicHeight());

		drawable.getOpacity();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotate(Bitmap b, int angle) {
		Matrix m = new Matrix();
		m.postRotate(angle);

		// For angles that are not multiples of 90, the result grows to the rotated bounding box;
		// the input bitmap is left as is.
		b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);

		return b;
	}

	/**
	 * Returns the bitmap encoded as PNG in the form of a byte array.
	 */
	public static byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();

	}

	/**
	 * Reads outWidth and outHeight, so the options must come from a bounds-only decode. Takes the
	 * larger rounded ratio and bumps odd values up by one. For example, 4000x3000 against
	 * 1080x1440 gives round(3.70)=4 and round(2.08)=2, so 4. A slight overshoot gives ratio 1,
	 * which becomes 2. The result is 1 only when the image fits.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 原始图片的宽高
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// 取宽和高中较大的比率作为inSampleSize的值，奇数时加一
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
			if (inSampleSize % 2 == 1) {
				inSampleSize = inSampleSize + 1;
			}
		}
		return inSampleSize;
	}

	/**
	 * 按1080x1440的目标尺寸采样解码图片。
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return bitmap，解码失败时为null
	 */
	@SuppressLint("NewApi")
	public static Bitmap decodeSampled(String imagePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only the size fields and returns no pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = calculateInSampleSize(options,
				1080, 1440);
		// Reset so the second decode returns pixels rather than only bounds again.
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		if(bitmap==null){
			return null;
		}
		
		
		
		float sizeRow=bitmap.getRowBytes()/1024f;
		float sizeCount=bitmap.getByteCount()/1024;
		Logger.log("sizeRow:"+sizeRow,"sizeCount:"+sizeCount);

		return bitmap;
	}
	
	
	
	/**
	 * Keeps only the bottom bottomHeight percent of the image at full size, with the rest
	 * transparent; for example, height 200 and 25 keep rows 150 to 200.
	 */
	public static Bitmap clipBitmap(Bitmap bitmap,float bottomHeight){
		Bitmap clipedBmp=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas cas=new Canvas(clipedBmp);
		cas.drawARGB(0, 0,0,0);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		cas.clipRect(0f,(bitmap.getHeight()-(bottomHeight*bitmap.getHeight())/100),bitmap.getWidth(),bitmap.getHeight());
		cas.drawBitmap(bitmap, 0f, 0f, paint);
		return clipedBmp;
	}

    /**
     * Returns null for null or empty input, for text Base64 rejects, or for bytes BitmapFactory
     * cannot decode.
     */
    public static Bitmap decodeBase64(String base64) {
        if(TextUtils.isEmpty(base64)){
            return null;
        }

        Bitmap bitmap=null;
        try {
            byte[] buf = Base64.decode(base64, Base64.DEFAULT);
             bitmap = BitmapFactory.decodeByteArray(
                    buf, 0, buf.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String toBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(   Bitmap.CompressFormat.PNG, 100, baos );
        byte[] buf=baos.toByteArray();
        // DEFAULT breaks the output into lines every 76 characters; decodeBase64 reads it back
        // with the same flag.
        String base64=Base64.encodeToString(buf,Base64.DEFAULT);
        return base64;
    }
}
