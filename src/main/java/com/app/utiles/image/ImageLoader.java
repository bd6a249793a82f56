/*
 * Static front ends over Glide that put remote images into ImageViews, with variants for
 * placeholders, error images, avatar URLs, rounded corners and a speech-bubble crop. Most loaders
 * first check isContextAlive, so no request starts for a finishing or destroyed Activity.
 * loadImage and loadWithDefault show the placeholder directly for an empty url. The rounded and
 * bubble variants load a raw Bitmap into a SimpleTarget and reshape it before setting it.
 */
package com.app.utiles.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.utiles.other.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gj.eye.doctor.R;

public class ImageLoader {

	public static void loadImage(Context context,String url,int defaultImg, ImageView imageView,boolean isUrlAvatar){
		
		if(!isContextAlive(context)){
			return;
		}
		
		if(TextUtils.isEmpty(url)){
			imageView.setImageResource(defaultImg);
			return;
		}
			
		String realUrl=url;
		if(isUrlAvatar){
			// Avatar mode changes only URLs starting with http, by appending a suffix.
			realUrl=appendAvatarSuffix(url);
		}
		
		Glide
			.with(context)
			.load(realUrl).placeholder(defaultImg)
			.dontAnimate()
			.into(imageView);
	}
	
	
	public static void loadCircle(Context context,String url,int defaultImg, ImageView imageView){
		if(!isContextAlive(context)){
			return;
		}
		
		Glide
		.with(context)
		.load(url)
		.placeholder(defaultImg)
		.transform(new CircleTransform(context))
		.into(imageView);
	}
	
	public static void loadCircle(Context context,String url, ImageView imageView){
		if(!isContextAlive(context)){
			return;
		}
		
		Glide
		.with(context)
		.load(url)
		.transform(new CircleTransform(context))
		.into(imageView);
	}
	
	public static void loadWithError(Context context,String url,ImageView imageView){
	
		Glide
			.with(context)
			.load(url)
			.error(R.mipmap.error_image)
			.into(imageView);
		
	}
	
	public static void loadWithDefault(Context context,String url,int defaultImg,
			ImageView imageView){
		
		if(!isContextAlive(context)){
			return;
		}
		
		if(TextUtils.isEmpty(url)){
			imageView.setImageResource(defaultImg);
			return;
		}
		
		Glide
			.with(context)
			.load(url)
			.placeholder(defaultImg)
			.into(imageView);
		
	}
	
	public static void loadAvatar(Context context,String url,int defaultImg,
			ImageView imageView){
		
		// Avatars get a corner radius of 10 taken as pixels, since cropCircle uses the value as
		// is.
		ImageLoader.loadCircularBead(context, url, defaultImg, 10,imageView);
	}
	
	
	public static void loadCircularBead(Context context,String url,int defaultImg,int radius,
			final ImageView imageView){
		
		if(!isContextAlive(context)){
			return;
		}
		
		Logger.log("loadingCircularBead", url);
		
		Glide
			.with(context)
			.load(url)
			
			.asBitmap()
			
			.placeholder(defaultImg)
			.into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource,
						GlideAnimation<? super Bitmap> glideAnimation) {
					// No pool is passed, so each load allocates a new square bitmap of at most 200
					// px.
					Bitmap bitmap=CircleCropTransform.cropCircle(null, resource, radius);
					imageView.setImageBitmap(bitmap);
				}
			});
			
	}
	
	
	public static void loadWithPlaceholder(Context context, String url, int defaultImg,
			ImageView imageView) {
		loadWithDefault(context, url, defaultImg, imageView);
	}
	
	
	public static void loadImage(Context context,String url,int defaultImg, ImageView imageView){
		loadImage(context, url, defaultImg, imageView,false);
	}
	
	public static void loadRoundedBitmap(final Context context,String url,int defaultImg, final ImageView imageView,final int radius){
		// The placeholder is set at once, before the request starts.
		imageView.setImageResource(defaultImg);
		Glide
			.with(context)
			.load(url)
			.asBitmap()
			.placeholder(defaultImg)
			.into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource,
						GlideAnimation<? super Bitmap> glideAnimation) {
					// radius is handed over as the arrow side, where 0 puts the arrow on the left
					// and 1 on the right; the image is scaled to 200 px wide first.
					ArrowBubbleTransform transform=new ArrowBubbleTransform(radius);
					Bitmap bitmap=transform.transformScaled(resource, 200);
					imageView.setImageBitmap(bitmap);
				}
			});
	}
	
	private static String appendAvatarSuffix(String url) {
		// Any string starting with http, https included, gets the suffix; all others pass through
		// unchanged.
		if(!TextUtils.isEmpty(url)&&url.startsWith("http")){
            return  url+ "!avatar";
        }else{
            return url;
        }
		}

    public static void loadImage(Context context, String url, ImageView imageView) {

        Glide
                .with(context)
                .load(url)
                .into(imageView);

    }
	
	
	private static boolean isContextAlive(Context context){
		if (context instanceof Activity) {
			Activity activity=(Activity) context;
	        if (activity.isFinishing()) {
	            return false;
	        }
	        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
	        if(Build.VERSION.SDK_INT >= 17){
	        	if(activity.isDestroyed()){
		        	return false;
		        }
	        }
	    }
		return true;
	}
	
	
	/**
	 * status 0 clears the memory cache and 1 clears the disk cache; other values do nothing. Disk
	 * clearing runs on a new thread because Glide requires that call off the main thread.
	 */
	public static void clearCache(final Context context, int status){
		
		if (status == 0) {
			Glide.get(context).clearMemory();
		}

		if (status == 1) {
			new Thread(new Runnable(){
				@Override
				public void run() {
					Glide.get(context).clearDiskCache();

				}
			}).start();
		}
	}
	
	
}
