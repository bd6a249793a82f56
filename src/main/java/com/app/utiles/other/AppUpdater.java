/*
 * checkUpdate fills a SystemReq for the DOC_APP_VERSION parameter, with the installed version name
 * as its default, and sends it through request. execute enqueues the Retrofit call, whose
 * ResultCallback takes the string from the body's obj. deliverResult then compares that string
 * with the installed version name.
 */
package com.app.utiles.other;

import android.app.Activity;
import android.text.TextUtils;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.system.SystemReq;
import com.app.net.res.ResultObject;
import com.app.net.system.SystemApi;
import com.app.ui.dialog.DialogUpdateVersion;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Asks the server for the newest version name of the app (system parameter DOC_APP_VERSION).
 * type 2 is a check the user asked for: an app that is up to date says so in DialogUpdateVersion.
 */
public class AppUpdater extends BaseApiTask {
    private final SystemReq versionReq = new SystemReq();
    private Activity activity;
    private int type;

    private AppUpdater() {
        super(null);
    }

    public static void checkUpdate(Activity activity, int type) {
        AppUpdater updater = new AppUpdater();
        updater.activity = activity;
        updater.type = type;
        updater.versionReq.service = "smarthos.system.param.string";
        updater.versionReq.key = "DOC_APP_VERSION";
        updater.versionReq.defaultString = AppInfo.getInstance().getVersionName();
        updater.request();
    }

    @Override
    protected void execute(Retrofit retrofit, String key) {
        retrofit.create(SystemApi.class).fetchSystemParam(headers(), versionReq).enqueue(
                new ResultCallback<ResultObject<String>>(this, versionReq) {
                    @Override
                    public Object parse(Response<ResultObject<String>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    public void deliverResult(int what, Object obj, String msg, String key, boolean success) {
        String current = AppInfo.getInstance().getVersionName();
        if (!success) {
            // A failed request shows its message whatever the type.
            ToastUtil.show(msg);
        } else if (!TextUtils.isEmpty((String) obj) && !current.equals(obj)) {
            ToastUtil.show("发现新版本 v" + obj + "，请到应用市场更新");
        } else if (type == 2) {
            DialogUpdateVersion dialog = new DialogUpdateVersion(activity);
            dialog.setVersion(current);
            dialog.show();
        }
    }
}
