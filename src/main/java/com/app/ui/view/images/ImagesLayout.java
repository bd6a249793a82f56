/*
 * Builds a vertical stack of horizontal rows and fills each row with up to `columns` square
 * ImageViews that Glide loads, so n urls give ceil(n / columns) rows. Each call to setImages drops
 * the earlier rows and rebuilds them from the list.
 */
package com.app.ui.view.images;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gj.eye.doctor.R;

import java.util.List;

/**
 * Picture grid of a consult: rows of square thumbnails, a given number per row.
 */
public class ImagesLayout extends LinearLayout {

    public ImagesLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Three per row.
     */
    public void setImageUrls(Activity activity, List<String> urls, boolean isBig) {
        setImages(activity, urls, 3, isBig);
    }

    /**
     * isBig: detail size thumbnails (twice the list size).
     */
    public void setImages(Activity activity, List<String> urls, int columns, boolean isBig) {
        // Clears the old rows so that calling this again on a reused view never shows the pictures
        // twice.
        removeAllViews();
        // Side length in pixels, converted from 100 dp when big or 50 dp otherwise; at density 2
        // that is 200 or 100 px.
        int size = (int) (getResources().getDisplayMetrics().density * (isBig ? 100 : 50));
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at index 0, columns, 2 * columns and so on, so 3 columns and 7 urls
            // give rows of 3, 3 and 1. row is always set on the first pass, but columns must be
            // above zero or the modulo throws.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                addView(row);
            }
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(0, 4, 8, 4);
            row.addView(iv, lp);
            // The same picture stands in while the image loads and when loading fails.
            Glide.with(activity).load(urls.get(i)).placeholder(R.mipmap.error_image).error(R.mipmap.error_image).into(iv);
        }
    }
}
