/*
 * Shows a one-line error hint that slides open and closed under other content. showError either
 * styles the text with an error icon and message and expands the view, or collapses it.
 * setViewShow only starts an animation when the shown state actually changes. One ValueAnimator is
 * reused for both directions, and its update listener drives the view's height and top padding
 * together.
 */
package com.app.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.app.utiles.other.AppInfo;
import com.gj.eye.doctor.R;

public class ErrorHintView extends TextView {

	/**
	 * Full open height in pixels: 30dp plus the 20px top padding set in setup. For example, at
	 * density 2 this is 60 + 20 = 80.
	 */
	private int hintHeight;
	
	private boolean shown;
	private ValueAnimator animator;
	
	public ErrorHintView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	public ErrorHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public ErrorHintView(Context context) {
		super(context);
		setup(context);
	}
	
	private void setup(Context context){
		// Built from both the dp height and the same 20px used for the padding, so the open height
		// leaves room for that padding.
		hintHeight=(int) AppInfo.getInstance().dipToPx(30)+20;
		this.setPadding(0, 20, 0, 0);
	}
	
	/**
	 * Any nonzero code shows msg with the error icon; code 0 hides the hint.
	 */
	public void showError(int code,String msg){
		if(code != 0){
			showHint(R.mipmap.account_et_error, msg);
			return;
		}
		showHint(0, "");
	}
	
	private void showHint(int pic, String hint){
		// A missing icon or an empty message collapses the view, so a nonzero code with an empty
		// msg also hides it.
		if(pic == 0 || TextUtils.isEmpty(hint)){
			setViewShow(false);
			return;
		}
		BarTextStyler.setTextStyle(this,pic,hint,0);
		setViewShow(true);
	}
	
	private void setViewShow(boolean show){
		// A repeated show or hide request returns here, so the running animation is not restarted.
		if(shown && show)return;
		if(!shown && !show)return;
		shown=show;
		animateShow(show);
	}
	
	private void setShow(int show){
		ViewGroup.LayoutParams lp= getLayoutParams();
		// Before the view has layout params, LinearLayout params are created, so the height can be
		// applied.
		if(lp==null)
			lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,show);
		lp.height=show;
		setLayoutParams(lp);
	}
	
	private void animateShow(boolean show){
		if(animator==null){
			animator= ValueAnimator.ofInt();
			animator.setDuration(300);
			animator.addUpdateListener(new HintAnimatorUpdateListener());
			animator.addListener(new HintAnimatorListener());
		}
		// Expanding runs 0→hintHeight and collapsing runs hintHeight→0. Cancelling before start
		// makes a reversal jump to the new start value rather than continue from the current
		// height.
		if(show)
			animator.setFloatValues(0,hintHeight);
		else
			animator.setFloatValues(hintHeight,0);
		animator.cancel();
		animator.start();
	}
	
	class HintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{

		@Override
		public void onAnimationUpdate(ValueAnimator anim) {
			float val=(float)anim.getAnimatedValue();
			// Top padding is val - hintHeight, which keeps the text pinned to the bottom edge
			// while the height grows. With hintHeight 80 at val 40, the padding is -40 and the
			// height is 40.
			ErrorHintView.this.setPadding(0, -hintHeight+(int)val, 0, 0);
			setShow((int)val);
		}
		
	}
	
	class HintAnimatorListener implements Animator.AnimatorListener{

		@Override
		public void onAnimationCancel(Animator arg0) {
		}

		@Override
		public void onAnimationEnd(Animator arg0) {
		}

		@Override
		public void onAnimationRepeat(Animator arg0) {		
		}

		@Override
		public void onAnimationStart(Animator arg0) {
		}
		
	}
}
