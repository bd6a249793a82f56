/*
 * Saves a new order of patient groups through PatApi.sortPatGroups. setGroupIds stores the ordered
 * ids in the request, which ensureRequest creates once. execute sends it and passes the response's
 * obj to the listener with 65, or 66 on failure.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.PatGroupSortReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.group.DocPatGroup;
import com.frame.net.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 患者管理->组排序(保存)
 *
 */
public class PatGroupSorter extends BaseApiTask {
    PatGroupSortReq request;
    public final static int SUCCESS_CODE = 65, FAILURE_CODE = 66;

    public PatGroupSorter(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new PatGroupSortReq();
        }
        setRequest(request);
    }

    /**
     * 设置组id
     * @param groupIdList 组id
     */
    public void setGroupIds(List<String> groupIdList) {
        // Null becomes an empty list, so the request always carries a list. For example,
        // setGroupIds(null) sends an empty order. request must already exist when this is called.
        request.groupIdList = groupIdList == null ? new ArrayList<String>() : groupIdList;
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.sortPatGroups(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<ResultObject<DocPatGroup>>(this, request) {
                    @Override
                    public Object parseResult(Response<ResultObject<DocPatGroup>> response) {
                        // Unwraps the body to the DocPatGroup held in obj.
                        return response.body().obj;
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
