/*
 * Overlays loading, failure and empty states on a light grey background. All four children are
 * added centered on top of each other, and setLoadingState picks which are visible. While loading,
 * the handler reposts itself about every 5ms and redraws the upper icon from a clipped copy of the
 * bitmap at a progress of 0–100. Taps on the failure or empty text either restart loading or pass
 * emptyAction to the ResetListener.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.app.utiles.image.BitmapUtils;
import com.gj.eye.doctor.R;

public class LoadingView extends RelativeLayout {

	/**
	 * Kept as the source for every clipped frame, so each frame is cut from the full image.
	 */
	private Bitmap loadingBitmap;	
	private ImageView loadingIcon;
	private ImageView rotatingIcon;
	private TextView failureText;
	private TextView emptyText;
	private ResetListener resetListener;
	/**
	 * Gates the handler: once this is false, the next message stops the animation loop.
	 */
	private boolean loading;
	private int backgroundColor=0xFFF1F1F1;
	/**
	 * 0 ignores taps on the empty text, 1 restarts loading and notifies the listener, and a value
	 * above 1 only notifies the listener.
	 */
	private int emptyAction=1;
	/**
	 * Same value as the message code posted to progressHandler, so removeMessages(invalidState)
	 * cancels the pending animation step.
	 */
	private final int invalidState=-1;
	/**
	 * Cycles 0..100, so one full cycle is 101 steps.
	 */
	private int progress=0;
	
	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public LoadingView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		this.setBackgroundColor(backgroundColor);
		loadingIcon = new ImageView(context);
        // Static image under the clipped one; both are centered, so the clipped frames draw over
        // it.
        loadingIcon.setImageResource(R.mipmap.loading_fixation);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(loadingIcon, iconParams);
        
        loadingBitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.loading_tailor);
		rotatingIcon = new ImageView(context);
        rotatingIcon.setImageBitmap(loadingBitmap);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(rotatingIcon, imgParams);
        
        failureText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        failureText.setTextColor(0xFF999999);
        failureText.setTextSize(14);
        failureText.setCompoundDrawablePadding(20);
        failureText.setBackgroundColor(backgroundColor);
        BarTextStyler.setTextStyle(failureText, R.mipmap.loading_failure,"加载失败,点击重试", 1);
        this.addView(failureText, textParams);
        // Also used for the failure text, so emptyAction affects it as well. With emptyAction 0, a
        // tap on the failure text still retries and reports 0.
        failureText.setOnClickListener(new RetryClickListener());
        
        emptyText = new TextView(context);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextColor(0xFF999999);
        emptyText.setTextSize(14);
        emptyText.setCompoundDrawablePadding(20);
        emptyText.setOnClickListener(new RetryClickListener());
        this.addView(emptyText, emptyParams);
	}
	
	public void startLoading() {
		loading=true;
		setLoadingState(1);
		// Starts the frame loop, which then keeps itself going from handleMessage.
		progressHandler.sendEmptyMessageDelayed(-1, 10);
	}

	public void stopLoading() {
		// Stops the frames but leaves the current children visible.
		loading=false;
		progressHandler.removeMessages(invalidState);
	}
	
	public void showFailure() {
		loading=false;
		setLoadingState(2);
		progressHandler.removeMessages(invalidState);
	}
	
	public void retryLoading() {
		// Ignored while already loading, so repeated taps do not start extra frame loops.
		if(loading)return;
		loading=true;
		setLoadingState(1);
		progressHandler.sendEmptyMessageDelayed(-1, 5);
	}
	
	// 1: loading, 2: failure, 3: empty content
	private void setLoadingState(int state) {
		// Case 3 falls into default, which only breaks, so it has no further effect.
		switch (state) {
		case 1:
			emptyText.setVisibility(View.GONE);
			failureText.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.VISIBLE);
			rotatingIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			emptyText.setVisibility(View.GONE);
			failureText.setVisibility(View.VISIBLE);
			loadingIcon.setVisibility(View.GONE);
			rotatingIcon.setVisibility(View.GONE);
			break;
		case 3:
			emptyText.setVisibility(View.VISIBLE);
			failureText.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.GONE);
			rotatingIcon.setVisibility(View.GONE);
		default:
			break;
		}
	}
	
	public void setEmptyContentNoClick(String text){
		showEmpty(0, text, 0);
	}
	
	public void setEmptyContentClick(String text){
		showEmpty(0, text, 1);
	}
	
	public void showEmpty(int pic,String hint,int action){
		// With pic 0 the text is set plainly, without an icon.
		if(pic!=0)
			BarTextStyler.setTextStyle(emptyText,pic,hint,1);
		else
			emptyText.setText(hint);
		this.emptyAction=action;
		loading=false;
		setLoadingState(3);
	}
	
	public void setOnResetLoagding(ResetListener resetListener){
		this.resetListener = resetListener;
	}

	protected Handler progressHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Returning without reposting ends the loop after stopLoading, showFailure or
			// showEmpty.
			if(!loading)return;
			if(msg.what==-1){
				progress++;
				if(progress>100)
					progress=0;
				// Each step replaces the image with a fresh clip of the original bitmap at the
				// current progress.
				rotatingIcon.setImageBitmap(BitmapUtils.clipBitmap(loadingBitmap, progress));
				progressHandler.sendEmptyMessageDelayed(-1, 5);
			}
		};
	};
	
	public static interface ResetListener{
		
		void onReset(int action);
	}
	
	class RetryClickListener implements OnClickListener{

		@Override
		public void onClick(View view) {
			// The empty text is ignored only when emptyAction is 0; other views skip this check.
			if(view==emptyText)
				if(emptyAction==0)
					return;
			if(loading)return;
			if(emptyAction>1){
				if(resetListener!=null)
					resetListener.onReset(emptyAction);
			}
			else{
				retryLoading();
				if(resetListener==null)
					return;
				resetListener.onReset(emptyAction);
			}
		}
		
	}
}
