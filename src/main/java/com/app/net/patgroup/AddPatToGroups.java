/*
 * Adds one patient to one or more groups through PatApi.addPatToGroup, the reverse direction of
 * AddGroupMembers. ensureRequest creates the request once and then reuses it, setPatAndGroups
 * fills the patient id and the group ids string, and execute sends it with the caller's tag and
 * turns the outcome into 1301 or 1302 for the listener.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.AddGroupForPatReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.group.DocPatGroup;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 患者管理->将患者添加到指定组
 */
public class AddPatToGroups extends BaseApiTask {
    AddGroupForPatReq request;
    public final static int SUCCESS_CODE = 1301, FAILURE_CODE = 1302;
    public AddPatToGroups(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new AddGroupForPatReq();
        }
        setRequest(request);
    }

    /**
     * 设置患者id和组id
     * @param patId 患者id
     * @param groupIds 组id
     */
    public void setPatAndGroups(String patId, String groupIds) {
        // request must already exist, so ensureRequest has to have run before this setter is
        // called.
        request.patId = patId;
        request.groupIds=groupIds;
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.addPatToGroup(getHeaders(), request)
                .enqueue((retrofit2.Callback<BaseResult>) (retrofit2.Callback) new com.app.net.base.ResultCallback<ResultObject<DocPatGroup>>(this, request, tag) {
                    @Override
                    public Object parseResult(Response<ResultObject<DocPatGroup>> response) {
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
