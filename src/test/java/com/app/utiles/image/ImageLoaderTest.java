/*
 * Checks the ImageLoader helpers on two image views inside a live activity. An empty URL must show
 * the placeholder at once. A circle avatar and a rounded bubble must then load one file from the
 * test server asynchronously, so the test waits until each drawable takes its final form.
 */
package com.app.utiles.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.ScreenTestSupport;
import com.app.ui.activity.base.PhotoOptionActivity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageLoaderTest extends ScreenTestSupport {

    @Test
    public void placeholderForNoUrl_thenCircleAndBubblePicturesLoadFromTheServer() {
        ActivityController<PhotoOptionActivity> controller = Robolectric.buildActivity(PhotoOptionActivity.class).setup();
        PhotoOptionActivity screen = controller.get();
        // A plain FrameLayout holds two 100x100 views, so Glide has a size to load into.
        FrameLayout root = new FrameLayout(screen);
        screen.setContentView(root);
        ImageView avatar = new ImageView(screen), bubble = new ImageView(screen);
        root.addView(avatar, new ViewGroup.LayoutParams(100, 100));
        root.addView(bubble, new ViewGroup.LayoutParams(100, 100));

        // With an empty URL the placeholder is set synchronously, so it is checked with no wait.
        ImageLoader.loadWithPlaceholder(screen, "", R.mipmap.default_head_doc, avatar);
        assertEquals(R.mipmap.default_head_doc, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        String url = server.fileUrl("welcome.png");
        ImageLoader.loadCircle(screen, url, R.mipmap.default_head_doc, avatar);
        ImageLoader.loadRoundedBitmap(screen, url, R.mipmap.error_image, bubble, 1);
        // The bubble is cut from the picture scaled to 200 px wide.
        waitFor(() -> bubble.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) bubble.getDrawable()).getBitmap().getWidth() == 200);
        // The circle fades in over the placeholder.
        waitFor(() -> avatar.getDrawable() instanceof TransitionDrawable);
        // Index 1 of the TransitionDrawable is the loaded picture; index 0 is the placeholder it
        // fades from.
        assertTrue(((TransitionDrawable) avatar.getDrawable()).getDrawable(1) instanceof GlideDrawable);
        controller.destroy();
    }
}
