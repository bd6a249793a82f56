/*
 * Fetches a doctor's service settings. setDocId fills the request, and execute posts it through
 * SettingService. The response's obj is returned under CODE_STATE or CODE_STATE_SECONDARY.
 */
package com.app.net.setting;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.setting.SettingStateReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.setting.SettingDocServe;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 查看医生服务设置
 *
 */
public class SettingStateTask extends BaseApiTask {

    public static final int CODE_STATE = 300;

    public static final int CODE_STATE_SECONDARY = 301;

    
    private SettingStateReq request;

    public SettingStateTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        // If initRequest runs again, the existing request and any docId already set are kept
        // rather than replaced.
        if (request == null) {
            request = new SettingStateReq();
        }
        setReq(request);
    }

    /**
     * Needs the request from initRequest first; until then request is null.
     */
    public void setDocId(String docId) {
        request.docId = docId;
    }

    @Override
    protected void execute(Retrofit retrofit, String argCache) {
        SettingService iService = retrofit.create(SettingService.class);
        iService.fetchSettingState(getHeaderMap(), request).enqueue(new ResultCallback<ResultObject<SettingDocServe>>(this, request) {
            @Override
            public Object getObject(Response<ResultObject<SettingDocServe>> response) {
                ResultObject<SettingDocServe> res = response.body();
                return res.obj;
            }

            @Override
            public int getSuccessWhat(int responseCode) {
                // Success always maps to CODE_STATE whatever the HTTP code was.
                return super.getSuccessWhat(CODE_STATE);
            }

            @Override
            public int getFailedWhat(int responseCode, String argCache) {
                // Any failure maps to CODE_STATE_SECONDARY, with the callback's argCache passed
                // along.
                return super.getFailedWhat(CODE_STATE_SECONDARY, argCache);
            }
        });
    }
}
