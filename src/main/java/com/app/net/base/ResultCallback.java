package com.app.net.base;

import com.app.net.req.BaseReq;
import com.app.net.res.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a server answer into one OnBack call of the task's listener: success (succ true) gives
 * the success code and the parsed object, anything else the failure code, no object and the
 * message. The tasks name the parse and code hooks in several ways; each default passes on to
 * the next name, so the one a task overrides is reached.
 */
public class ResultCallback<T> implements Callback<T> {

    protected BaseApiTask task;
    protected BaseReq req;
    public String requestKey;

    public ResultCallback(BaseApiTask task, BaseReq req) {
        this(task, req, null);
    }

    public ResultCallback(BaseApiTask task, String requestKey) {
        this(task, null, requestKey);
    }

    public ResultCallback(BaseApiTask task, BaseReq req, String requestKey) {
        this.task = task;
        this.req = req;
        this.requestKey = requestKey;
    }

    /**
     * Hands extra text to the listener in place of the key.
     */
    public void setExtra(String extra) {
        requestKey = extra;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!(body instanceof BaseResult)) {
            failed(response.message());
            return;
        }
        BaseResult result = (BaseResult) body;
        if (!result.succ) {
            failed(result.msg);
            return;
        }
        Object obj = parseResponse(response);
        task.deliverResult(getSuccessCode(BaseApiTask.CODE_SUCCESS), obj, result.msg, requestKey, true);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failed(t.getMessage());
    }

    private void failed(String msg) {
        task.deliverResult(getFailureCode(BaseApiTask.CODE_FAILURE, msg), null, msg, requestKey, false);
    }

    // Parse hooks: the result handed to the listener, by default the whole body
    public Object parseResponse(Response<T> response) {
        return parseResult(response);
    }

    public Object parseResult(Response<T> response) {
        return parseObject(response);
    }

    public Object parseObject(Response<T> response) {
        return getObject(response);
    }

    public Object getObject(Response<T> response) {
        return getResult(response);
    }

    public Object getResult(Response<T> response) {
        return parse(response);
    }

    public Object parse(Response<T> response) {
        return response.body();
    }

    // Success code hooks
    public int getSuccessCode(int code) {
        return successCode(code);
    }

    public int successCode(int code) {
        return getSuccessWhat(code);
    }

    public int getSuccessWhat(int code) {
        return onSuccessCode(code);
    }

    public int onSuccessCode(int code) {
        return onSuccess(code);
    }

    public int onSuccess(int code) {
        return getPrimaryErrorCode(code);
    }

    public int getPrimaryErrorCode(int code) {
        return code(code);
    }

    public int code(int code) {
        return code;
    }

    // Failure code hooks
    public int getFailureCode(int code, String msg) {
        return failureCode(code, msg);
    }

    public int failureCode(int code, String msg) {
        return getFailedWhat(code, msg);
    }

    public int getFailedWhat(int code, String msg) {
        return onFailureCode(code, msg);
    }

    public int onFailureCode(int code, String msg) {
        return onFailure(code, msg);
    }

    public int onFailure(int code, String msg) {
        return onFailed(code, msg);
    }

    public int onFailed(int code, String msg) {
        return getSecondaryErrorCode(code, msg);
    }

    public int getSecondaryErrorCode(int code, String msg) {
        return code(code, msg);
    }

    public int code(int code, String msg) {
        return code;
    }
}
