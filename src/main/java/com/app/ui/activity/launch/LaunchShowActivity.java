/*
 * Splash screen that picks login or main, starts its own launch request and leaves on whichever
 * comes first: a four-second timeout, the request's result or a tap on the image. The what-1
 * message on JumpHandler is the single pending exit. Each path removes it before rescheduling or
 * navigating, so only one jump happens. StateListener shows the saved image on result 0 or 2 and
 * restarts a three-second timer, while result 1 exits at once.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.app.net.launch.LaunchTask;
import com.app.net.res.other.loading.LaunchDetailsRes;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.account.LoginActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.app.utiles.image.BitmapUtils;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppConstants;
import com.app.utiles.other.AppInitializer;
import com.app.utiles.other.CacheStore;
import com.gj.eye.doctor.R;
import com.igexin.sdk.PushManager;

import java.io.File;

/**
 * 启动页：显示本地保存的启动图片，超时或加载结束后跳转
 */
public class LaunchShowActivity extends Activity implements View.OnClickListener {
    ImageView splashView;
    JumpHandler handler;
    private LaunchTask loader;
    /**
     * Read by all three exit paths; set in onCreate before any of them can run.
     */
    private Class<?> targetActivity = MainActivity.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_recommen);
        splashView = (ImageView) findViewById(R.id.iv);
        splashView.setOnClickListener(this);
        // Stays unclickable until showSplashImage finds cached detail data, so a tap before that
        // does nothing.
        splashView.setClickable(false);

        // A per-activity loader with its own listener, unlike the shared instance
        // BaseLaunchActivity uses.
        loader = new LaunchTask(null);
        loader.setListener(new StateListener());
        handler = new JumpHandler();
        BaseApplication app = (BaseApplication) getApplication();
        if (app.getDocUser() == null) {
            targetActivity = LoginActivity.class;
        } else {
            targetActivity = MainActivity.class;
            // 注册第三方推送service
            PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        }
        AppInitializer.init();
        loader.request();
        // Fallback exit: if the request never reports, the handler still navigates after four
        // seconds.
        handler.sendEmptyMessageDelayed(1, 1000 * 4);
    }

    /**
     * 显示本地保存的启动页图片
     */
    public void showSplashImage() {
        String filePath = AppConstants.getLaunchDocPath();
        File file = new File(filePath);
        // With no saved file, the view keeps its layout content and stays unclickable.
        if (!file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapUtils.decodeFile(filePath);
        splashView.setImageBitmap(bitmap);
        //如果有详情页的数据则可以点击
        LaunchDetailsRes res = (LaunchDetailsRes) CacheStore.get(CacheStore.KEY_LAUNCH_DETAILS);
        if (res != null) {
            splashView.setClickable(true);
        } else {
            splashView.setClickable(false);
        }
    }


    /**
     * 图片点击后的逻辑跳转
     */
    @Override
    public void onClick(View view) {
        // Cancels the timed exit so it cannot start a second copy of the target after this tap.
        handler.removeMessages(1);
        // Unlike the timed paths, this passes the extra "jump" argument to the target.
        ActivityNavigator.startActivity(targetActivity, "jump");
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Detaching stops a late result from calling showSplashImage or finish on a destroyed
        // activity.
        loader.setListener(null);
        super.onDestroy();
    }

    class JumpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityNavigator.startActivity(targetActivity);
            finish();
        }
    }

    /**
     * 图片是否加载监听
     */
    public class StateListener implements LaunchTask.Listener {
        @Override
        public void onResult(int code) {
            // Example: result 0 at 1.5 s cancels the 4 s timeout, shows the image and moves the
            // exit to 4.5 s. Codes other than 0, 1 and 2 are ignored, so the original timeout
            // stands.
            switch (code) {
                case 0:
                case 2:
                    handler.removeMessages(1);
                    showSplashImage();
                    handler.sendEmptyMessageDelayed(1, 1000 * 3);
                    break;
                // Result 1 skips the image and navigates at once, after cancelling the pending
                // timer.
                case 1:
                    handler.removeMessages(1);
                    ActivityNavigator.startActivity(targetActivity);
                    finish();
                    break;
            }
        }
    }
}
