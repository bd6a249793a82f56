/*
 * Splash screen that shows the locally saved launch image. It then leaves routing to
 * BaseLaunchActivity, which opens login or main after one second.
 */
package com.app.ui.activity.launch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.utiles.image.BitmapUtils;
import com.app.utiles.other.AppConstants;
import com.gj.eye.doctor.R;

/**
 * 启动页开通后
 */

public class LaunchRecommendActivity extends BaseLaunchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_recommen);

        // 读取本地保存的图片
        ImageView ivLaunch = (ImageView) this.findViewById(R.id.iv);
        String filePath = AppConstants.getLaunchDocPath();
        // The path is decoded with no existence check, and the result goes straight to the view.
        Bitmap bitmap = BitmapUtils.decodeFile(filePath);
        ivLaunch.setImageBitmap(bitmap);

        // Starts the inherited routing decision and the one-second exit timer.
        jumpAfterDelay();
    }
}
