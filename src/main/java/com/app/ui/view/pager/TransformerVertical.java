/*
 * Makes ViewPager pages slide vertically instead of horizontally.
 */
package com.app.ui.view.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TransformerVertical implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {
		if (position < -1) { // [-Infinity,-1)

		} else if (position <= 1) { // [-1,1]

		} else { // (1,+Infinity]

		}

		// On a 1080x1920 page, position 1 gives an x of -1080, which cancels the pager's offset,
		// and a y of 1920.
		view.setTranslationX(view.getWidth() * -position);

		float yPosition = position * view.getHeight();
		view.setTranslationY(yPosition);
	}
}
