/*
 * Base for splash screens that pick the next screen from the login state and leave after a fixed
 * delay. A subclass calls jumpAfterDelay once its view is set. That call chooses login when the
 * application holds no doctor user, and otherwise chooses main and registers push. It then runs
 * app initialization and the shared launch request, and posts a message. The handler opens the
 * chosen screen and finishes when the message arrives. onDestroy drops the pending message so a
 * destroyed activity does not navigate.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.net.launch.LaunchTask;
import com.app.ui.activity.MainActivity;
import com.app.ui.activity.account.LoginActivity;
import com.app.ui.activity.base.BaseApplication;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppInitializer;
import com.igexin.sdk.PushManager;

/**
 * 自定义启动页的活动基类
 * */
public class BaseLaunchActivity extends Activity {
    /**
     * Read by the handler when the delayed message fires, so it must be set before the message is
     * posted.
     */
    private Class<?> targetActivity = MainActivity.class;

    private final DelayedJumpHandler handler = new DelayedJumpHandler();

    /**
     * 界面显示到一定时间进行跳转
     */
    protected void jumpAfterDelay() {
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
        LaunchTask.getInstance().request();
        // The handler ignores the what value, so this message alone triggers the jump one second
        // after the call.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so leaving early cancels the
        // jump.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class DelayedJumpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityNavigator.startActivity(targetActivity);
            finish();
        }
    }
}
