/*
 * Loads the patients of one group through PatApi.loadMemberList. setGroupAndMode picks one of two
 * service names and sets the group id, and ensureRequest keeps a single MemberListReq across
 * loads. parseResult passes only the list from the body to the listener, with 3001 on success or
 * 3002 on failure.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.MemberListReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.details.PatDetails;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 组管理->组成员列表查询
 *
 */
public class MemberListLoader extends BaseApiTask {
    MemberListReq request;
    public final static int SUCCESS_CODE = 3001, FAILURE_CODE = 3002;
    public MemberListLoader(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new MemberListReq();
        }
        setRequest(request);
    }
    /**
     * 设置查询类型和组id
     * @param isRelation 是否是关系表
     * @param groupId  组ID
     */
    public void setGroupAndMode(boolean isRelation, String groupId) {
        // true selects relation.list and false selects relation.info.list. For example,
        // setGroupAndMode(false, id) asks for the info variant of the member list. Like the other
        // setters, it needs request to have been created first.
        if (isRelation) {
            request.service = "smarthos.doc.pat.group.relation.list";
        } else {
            request.service = "smarthos.doc.pat.group.relation.info.list";
        }
        request.groupId=groupId;
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.loadMemberList(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<ResultObject<PatDetails>>(this, request) {
                    @Override
                    public Object parseResult(Response<ResultObject<PatDetails>> response) {
                        // Unwraps the body to its list, so listeners receive the PatDetails list
                        // and not the ResultObject wrapper.
                        return response.body().list;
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
