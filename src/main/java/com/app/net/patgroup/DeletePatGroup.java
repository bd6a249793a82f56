/*
 * Deletes one patient group through PatApi.deletePatGroup. setGroupId writes the id both into the
 * request and into a private field. execute passes that field to ResultCallback where the other
 * tasks pass the tag, and it maps the outcome to 3033 or 4033.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.DeletePatGroupReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 删除组
 */
public class DeletePatGroup extends BaseApiTask {
    DeletePatGroupReq request;
    public final static int SUCCESS_CODE = 3033, FAILURE_CODE = 4033;
    public DeletePatGroup(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new DeletePatGroupReq();
        }
        setRequest(request);
    }

    /**
     * Kept apart from request.groupId so it can be passed to the callback. It stays empty until
     * setGroupId is called.
     */
    private String groupId = "";

    /**
     * 设置要删除的组id
     * @param groupId 组id
     * */
    public void setGroupId(String groupId) {
        request.groupId = groupId;
        this.groupId =groupId;
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        // 以组id作为回调标识
        patApi.deletePatGroup(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<BaseResult>(this, request, groupId) {
                    @Override
                    public Object parseResult(Response<BaseResult> response) {
                        return super.parseResult(response);
                    }

                    @Override
                    public int onSuccess(int code) {
                        return SUCCESS_CODE;
                    }

                    @Override
                    public int onFailed(int code, String msg) {
                        return FAILURE_CODE;
                    }
                });
    }

}
