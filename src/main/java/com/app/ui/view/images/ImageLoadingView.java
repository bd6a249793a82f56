/*
 * Layers a center-cropped ImageView under a full-size ProgressBar that startLoading and
 * stopLoading show and hide. The bar's visibility is the only loading state.
 */
package com.app.ui.view.images;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * An image with a progress overlay shown while the picture uploads.
 */
public class ImageLoadingView extends FrameLayout {
    private ImageView imageView;
    private ProgressBar loadingView;

    public ImageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Fills the view and crops the picture, keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // Full size, so a background set with setLoadingBackgroundId covers the whole image while
        // loading.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setLoadingBackgroundId(int resId) {
        loadingView.setBackgroundResource(resId);
    }

    public void startLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        loadingView.setVisibility(GONE);
    }

    public boolean isLoading() {
        // Read straight from the bar's visibility; there is no separate flag.
        return loadingView.getVisibility() == VISIBLE;
    }
}
