/*
 * Keeps app-wide state: a static application context, the logged-in doctor record cached in memory
 * and in CacheStore, and the upload of the push id to the server. pushHandler posts the id to a
 * Handler, which calls setUploadPushId. That method skips the upload when no one is logged in, the
 * id is empty, the id is already stored on the user, or an upload is running. PushIdCallback
 * clears the running flag and retries after three seconds on failure. On code 300 it stores the id
 * on the user, so later calls skip it.
 */
package com.app.ui.activity.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.app.net.api.push.PushIdTask;
import com.app.net.res.me.account.Doc;
import com.app.utiles.other.AppInfo;
import com.app.utiles.other.CacheStore;
import com.app.utiles.other.Logger;
import com.frame.net.listener.RequestListener;

/**
 * 全局类
 * app信息维护，一些全局对象维护
 *
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so it is null until the application object has been created.
     */
    public static Context context;
    private PushHandler handler;
    private PushIdTask pushIdTask;
    private Doc doc;
    private boolean isLoading;
    public String consultId;
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Created in onCreate on the main thread, so posted push ids are handled there, one
        // message at a time.
        handler = new PushHandler();
        AppInfo.getInstance().registerForegroundTracking(this);

    }

    public void setUser(Doc doc) {
        this.doc = doc;
        CacheStore.save(doc, CacheStore.USER_KEY);
    }

    /**
     * Reloads from CacheStore only while the field is null. A null result is what setUploadPushId
     * treats as not logged in.
     */
    public Doc getDocUser() {
        if (doc == null) {
            doc = (Doc) CacheStore.get(CacheStore.USER_KEY);
        }
        return doc;
    }

    //=======================================下面执行上传推送Id任务

    public void setUploadPushId(String pushId) {
        doc = getDocUser();
        if (doc == null) {
            Logger.log("准备上传推送id", "没有登录不上传");
            return;
        }
        if (TextUtils.isEmpty(pushId)) {
            Logger.log("准备上传推送id", "推送Id：为空，没有获取到推送id");
            return;
        }
        if (pushId.equals(doc.pushId)) {
            Logger.log("准备上传推送id", "id：" + pushId + "\n已经上传了");
            return;
        }
        Logger.log("准备上传推送id", "Id：" + pushId);
        // Created once and reused for every later upload.
        if (pushIdTask == null) {
            pushIdTask = new PushIdTask(new PushIdCallback());
        }
        // Only one upload runs at a time. isLoading is reset only in PushIdCallback.
        if (isLoading) {
            Logger.log("准备上传推送id", "已经在上传");
            return;
        }
        isLoading = true;
        pushIdTask.setDeviceId(pushId);
        pushIdTask.upload(pushId);
    }

    public void pushHandler(String pushId) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = pushId;
        handler.sendMessage(message);
    }

    private class PushHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String pushId = (String) msg.obj;
                setUploadPushId(pushId);
            }
        }
    }

    class PushIdCallback implements RequestListener {

        @Override
        public void OnBack(int what, Object obj, String error, String pushId) {
            isLoading = false;
            // Any code other than 300 counts as failure. The same id is posted again after 3000
            // ms, and isLoading is cleared first so the retry is not rejected as already running.
            if (what != 300) {
                Logger.log("PushReceiver=======", "上传推送Id失败");
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = pushId;
                handler.sendMessageDelayed(message, 3000);
                return;
            }
            // Re-saving through setUser writes the id to CacheStore too, so the duplicate check in
            // setUploadPushId survives a restart.
            doc = getDocUser();
            if (doc != null) {
                doc.pushId = pushId;
                setUser(doc);
                Logger.log("PushReceiver=======", "上传推送Id成功" + pushId);

            }
        }
    }
}
