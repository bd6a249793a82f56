/*
 * Splash screen that picks the next screen by login state and starts push setup only for a
 * logged-in user. It then runs app initialization and, after one second, opens the chosen screen
 * and closes itself. The handler's delayed message carries the jump, and onDestroy drops that
 * message if the splash dies first.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.app.utiles.other.ActivityNavigator;
import com.app.utiles.other.AppInitializer;
import com.app.ui.activity.account.LoginActivity;
import com.app.ui.activity.base.BaseActivity;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.igexin.sdk.PushManager;

public class StartActivity extends BaseActivity {

    /**
     * Target screen read by the handler when the delay ends; it is set in onCreate before the
     * message is queued.
     */
    private Class<?> cls = MainActivity.class;

    private final DelayedJumpHandler jumpHandler = new DelayedJumpHandler();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blank TextView is the only content, so nothing is shown during the wait.
        setContentView(new TextView(this));

        if(baseApplication.getDocUser() == null)//游客
            cls = LoginActivity.class;
        else//已登录
        {
            cls = MainActivity.class;
            PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        }

        AppInitializer.init();

        // 延迟1秒后跳转
        jumpHandler.sendEmptyMessageDelayed(1, 1000);
    }
    
    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so no jump fires after the activity is gone.
        jumpHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Inner non-static handler, so a pending message holds this activity until it fires or
     * onDestroy removes it; finish() runs after starting the target so the splash leaves the back
     * stack.
     */
    class DelayedJumpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityNavigator.startActivity(cls);
            finish();
        }
    }

}
