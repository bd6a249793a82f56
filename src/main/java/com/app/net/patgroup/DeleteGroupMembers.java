/*
 * Removes the given patients from a group by sending a DeleteMemberReq through
 * PatApi.deleteGroupMember. ensureRequest builds the request once and registers it with the base
 * task, setGroupAndPats fills it, and execute posts it with the tag. The listener gets only 3031
 * on success or 3032 on failure, and the body is parsed by ResultCallback's default.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.DeleteMemberReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 组管理->删除组中的成员
 *
 */
public class DeleteGroupMembers extends BaseApiTask {
    DeleteMemberReq request;
    public final static int SUCCESS_CODE = 3031, FAILURE_CODE = 3032;
    public DeleteGroupMembers(RequestListener callback) {
        super(callback);
    }
    /**
     * 设置组id和患者id
     * @param groupId 组id
     * @param patIds 患者id
     * */
    public void setGroupAndPats(String groupId, String patIds) {
        // Needs request to exist already, so ensureRequest must have created it before this call.
        request.groupId = groupId;
        request.patIds = patIds;
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new DeleteMemberReq();
        }
        setRequest(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.deleteGroupMember(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<BaseResult >(this, request, tag) {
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
