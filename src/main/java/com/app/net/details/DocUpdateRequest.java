/*
 * Updates a doctor's profile. It writes either the avatar alone, or the avatar, skill and resume
 * together, into the request object from initRequest, and doRequest posts it. The avatar value
 * also goes to the callback as its third argument, and the whole response body is returned as the
 * result.
 */
package com.app.net.details;

import com.app.net.base.BaseApiTask;
import com.app.net.req.me.details.DocUpdateReq;
import com.app.net.res.BaseResult;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DocUpdateRequest extends BaseApiTask {
    private DocUpdateReq request;

    public DocUpdateRequest(final RequestListener callBack){
        super(callBack);
    }

    @Override
    protected void initRequest() {
        request = new DocUpdateReq();
        bindRequest(request);
    }

    /**
     * Leaves docSkill and docResume as they are, so values from an earlier setDocDetails call on
     * this instance would be sent again.
     */
    public void setDocAvatar(String avatarPath){
        request.docAvatar = avatarPath;
    }

    public void setDocDetails(String avatarPath, String docSkill, String docResume){
        request.docAvatar = avatarPath;
        request.docSkill = docSkill;
        request.docResume = docResume;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String tag) {
        retrofit.create(DocDetailsService.class).updateDoc(getHeaders(),request).enqueue(new com.app.net.base.ResultCallback<BaseResult>(this, request, request.docAvatar) {
            @Override
            public Object getResult(Response<BaseResult> response) {
                return response.body();
            }
        });
    }
}
