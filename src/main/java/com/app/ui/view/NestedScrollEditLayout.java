/*
 * Lets a multi-line EditText scroll inside an enclosing ScrollView. bindEditText looks for that
 * ScrollView among nearby ancestors and blocks long-clicks on the edit text. While a touch that
 * started on a full edit text is held, the ScrollView is told not to intercept. The edit text and
 * its line limit come from getEditText and getMaxLines, which return null and 0 here.
 */
package com.app.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class NestedScrollEditLayout extends LinearLayout {

	private ScrollView scrollParent;
	
	public NestedScrollEditLayout(Context context) {
		super(context);
	}

	public NestedScrollEditLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedScrollEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void bindEditText(){
		ViewParent vp=getParent();
		// Checks at most six ancestors (i from 0 to 5), stopping at the first ScrollView. If none
		// is found, scrollParent stays null and touches pass through untouched.
		for(int i=0,l=5; vp!=null; i++,vp=vp.getParent()){
			if(vp instanceof ScrollView){
				this.scrollParent=(ScrollView) vp;
				break;
			}else if(i==l){
				break;
			}
		}
		// The listener returns true, which consumes the long press so the default long-press
		// handling on the edit text does not run.
		getEditText().setOnLongClickListener(new EditLongClickConsumer());
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollParent==null)return super.onInterceptTouchEvent(ev);
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			// Only when the text has reached the line limit is the ScrollView blocked, so short
			// text still lets the outer view scroll.
			if(getEditText().getLineCount()>=getMaxLines()){
				setParentScrollAble(false);
			}
		}else if(ev.getAction()==MotionEvent.ACTION_UP){
			setParentScrollAble(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	private void setParentScrollAble(boolean flag){
        scrollParent.requestDisallowInterceptTouchEvent(!flag);
    }
	
	public int getMaxLines(){
		return 0;
	}
	
	public EditText getEditText(){
		return null;
	}
	
	class EditLongClickConsumer implements OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
		
	}
}
