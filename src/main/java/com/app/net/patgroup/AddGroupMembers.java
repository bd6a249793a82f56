/*
 * Sends one request that adds patients to a group through PatApi.addMemberToGroup and reports the
 * outcome to the listener as a fixed code. ensureRequest creates the AddMemberToGroupReq once and
 * registers it with the base task, setGroupAndPats fills it, and execute posts it and maps success
 * or failure to SUCCESS_CODE or FAILURE_CODE.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.AddMemberToGroupReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.group.FollowDocpatVoResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 组管理->添加组成员
 *
 */
public class AddGroupMembers extends BaseApiTask {
    AddMemberToGroupReq request;
    /**
     * GroupRelationEdit uses the same pair, 3901 and 3902, so a listener cannot tell the two tasks
     * apart by code alone.
     */
    public final static int SUCCESS_CODE = 3901, FAILURE_CODE = 3902;
    public AddGroupMembers(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new AddMemberToGroupReq();
        }
        setRequest(request);
    }

    /**
     * 设置组id和患者id
     * @param groupId 组id
     * @param patIds 患者id
     */
    public void setGroupAndPats(String groupId, String patIds) {
        // Writes straight into request, which stays null until ensureRequest has run once.
        request.groupId = groupId;
        request.patIds = patIds;
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.addMemberToGroup(getHeaders(), request)
                .enqueue((retrofit2.Callback<BaseResult>) (retrofit2.Callback) new com.app.net.base.ResultCallback<ResultObject<FollowDocpatVoResult>>(this, request) {
                    @Override
                    public Object parseResult(Response<ResultObject<FollowDocpatVoResult>> response) {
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
