/*
 * Updates a doctor's service settings: prices and switches for image, phone and video
 * consultation, an outpatient switch, and a silent time window. Before the task runs, one update
 * method fills the shared request with a module id, a switch state and a service name. execute
 * adds the switch state and module id to argCache and posts through SettingService. Results are
 * reported under CODE_SERVICE or CODE_SERVICE_SECONDARY.
 */
package com.app.net.setting;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.me.setting.SettingReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 设置任务
 *
 */
public class ServiceSettingTask extends BaseApiTask {

    public static final int CODE_SERVICE = 500;

    public static final int CODE_SERVICE_SECONDARY = 501;

    
    private SettingReq request;

    public ServiceSettingTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new SettingReq();
        setReq(request);
    }

    public void updatePicConsult(String price, boolean isUsed) {
        // Strips the yuan unit so only the number is sent; for example, "50元" becomes "50".
        price = price.replace("元", "");
        this.request.servePrice = price;
        this.request.moduleId = "CONSULT_PIC";
        // The boolean is sent as the text "true" or "false".
        this.request.isUsed = String.valueOf(isUsed);
        this.request.service = "smarthos.user.doc.serve.modify";
    }

    public void updateOutpatient(boolean isUsed) {
        this.request.moduleId = "APPOINTMENT_OUTPATIENT";
        this.request.isUsed = String.valueOf(isUsed);
        this.request.service = "smarthos.user.doc.serve.modify";
    }

    public void updatePhoneConsult(String price, boolean isUsed) {
        price = price.replace("元", "");
        this.request.servePrice = price;
        this.request.moduleId = "CONSULT_PHONE";
        this.request.isUsed = String.valueOf(isUsed);
        this.request.service = "smarthos.user.doc.serve.modify";
    }

    public void updateVideoConsult(String price, boolean isUsed) {
        price = price.replace("元", "");
        this.request.servePrice = price;
        this.request.moduleId = "CONSULT_VIDEO";
        this.request.isUsed = String.valueOf(isUsed);
        this.request.service = "smarthos.user.doc.serve.modify";
    }

    public void updateRestTime(boolean isUsed, String startTime, String endTime) {
        this.request.service = "smarthos.user.doc.rest.update";
        this.request.isSilentUsed = String.valueOf(isUsed);
        // Appends seconds to both ends of the window, so "22:30" becomes "22:30:00"; inputs are
        // taken as hours and minutes.
        this.request.silentStarttime = startTime + ":00";
        this.request.silentEndtime = endTime + ":00";
        this.request.moduleId = "SETTING_TIME";
    }

    @Override
    protected void execute(Retrofit retrofit, String argCache) {
        // Rest-time updates carry their switch in isSilentUsed and all others in isUsed, so the
        // flag is chosen by service name. For example, argCache "x" with a rest update switched on
        // becomes "x-true-SETTING_TIME".
        String cache = "smarthos.user.doc.rest.update".equals(this.request.service) ? this.request.isSilentUsed : this.request.isUsed;

        // 附加开关状态和模块ID
        argCache = argCache + "-" + cache + "-" + this.request.moduleId;

        SettingService iService = retrofit.create(SettingService.class);

        iService.saveSetting(getHeaderMap(), request).enqueue(new ResultCallback<BaseResult>(this, request, argCache) {

            
            @Override
            public Object getObject(Response<BaseResult> response) {
                return response.body();
            }

            @Override
            public int getSuccessWhat(int responseCode) {
                // Every success maps to CODE_SERVICE whatever the HTTP code was.
                return super.getSuccessWhat(CODE_SERVICE);
            }

            @Override
            public int getFailedWhat(int responseCode, String argCache) {
                // Failures map to CODE_SERVICE_SECONDARY and pass on the tagged argCache, which
                // names the switch state and the module involved.
                return super.getFailedWhat(CODE_SERVICE_SECONDARY, argCache);
            }
        });
    }
}
