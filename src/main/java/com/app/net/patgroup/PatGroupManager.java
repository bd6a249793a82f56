/*
 * Adds, renames, deletes and reorders patient groups with a single AddPatGroupReq sent through
 * PatApi.addPatGroup. Each setter picks a service name and fills only the fields that operation
 * needs, so the service string tells the server what to do. execute passes the DocPatGroup in the
 * response's obj to the listener with 301 or 302, the same codes PatGroupEdit uses.
 */
package com.app.net.patgroup;

import com.app.net.api.pat.PatApi;
import com.app.net.base.BaseApiTask;
import com.app.net.req.pat.group.AddPatGroupReq;
import com.app.net.res.ResultObject;
import com.app.net.res.pat.group.DocPatGroup;
import com.frame.net.listener.RequestListener;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 患者管理->组管理(添加,修改,删除,排序)
 *
 */
public class PatGroupManager extends BaseApiTask {
    AddPatGroupReq request;
    public final static int SUCCESS_CODE = 301, FAILURE_CODE = 302;
    public PatGroupManager(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void ensureRequest() {
        if (null == request) {
            request = new AddPatGroupReq();
        }
        setRequest(request);
    }

    /**
     * 设置添加组名
     * @param groupName 组名
     */
    public void addGroup(final String groupName) {
        // Leaves groupId and groupIdList as earlier calls set them on the reused request.
        request.groupName = groupName;
        request.service="smarthos.doc.pat.group.add";

    }
    /**
     * 修改组名
     * @param groupName 组名
     * @param groupId 组id
     */
    public void modifyGroup(final String groupName, final String groupId) {
        request.service="smarthos.doc.pat.group.modify";
        request.groupId = groupId;
        request.groupName = groupName;
    }

    /**
     * 删除组
     * @param groupId 组ID
     */
    public void deleteGroup(final String groupId) {
        // The setters write into request, so ensureRequest must have run first. The last setter
        // called before load decides the operation.
        request.service="smarthos.doc.pat.group.delete";
        request.groupId = groupId;
    }

    /**
     * 排序组
     * @param groupIdList 组id列表
     */
    public void sortGroups(List<String> groupIdList){
        // The list is stored as given, whereas PatGroupSorter.setGroupIds swaps null for an empty
        // list.
        request.service="smarthos.doc.pat.group.sort";
        request.groupIdList = groupIdList;
    }

    /**
     * Sends whatever operation the request currently holds, with no tag.
     */
    public void refresh() {
        load(null);
    }

    @Override
    protected void execute(Retrofit retrofit, String tag) {
        PatApi patApi = retrofit.create(PatApi.class);
        patApi.addPatGroup(getHeaders(), request)
                .enqueue(new com.app.net.base.ResultCallback<ResultObject<DocPatGroup>>(this, request, tag) {
                    @Override
                    public Object parseResult(Response<ResultObject<DocPatGroup>> response) {
                        // Passes on only obj, not the ResultObject wrapper.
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
