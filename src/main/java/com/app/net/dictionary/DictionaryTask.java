/*
 * Fetches one fixed dictionary, the one named "拒绝理由", through MiscApi.loadDictionary and passes
 * the entry list of the response to ResultCallback. execute sends req, and req is only created in
 * buildRequest, which also sets the dictionary name. Successes and failures are reported under
 * this class's own two constants in place of the codes the callback receives.
 */
package com.app.net.dictionary;

import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.api.misc.MiscApi;
import com.app.net.req.other.DictionaryReq;
import com.app.net.res.ResultObject;
import com.app.net.res.other.SysDictionary;
import com.frame.net.listener.RequestListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DictionaryTask extends BaseApiTask {

    private DictionaryReq req;
    public static final int DICT_CODE_ALT = 97247;
    public static final int DICT_CODE_MAIN = 89843;


    public DictionaryTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void buildRequest() {
        req = new DictionaryReq();
        setBaseReq(req);

        setRejectReasonDict();
    }

    /**
     * Overwrites dicName on the req made by buildRequest; called before buildRequest it would
     * dereference a null req.
     */
    public void setRejectReasonDict() {
        req.dicName = "拒绝理由";

    }


    @Override
    protected void execute(Retrofit restAdapter, String key) {
        MiscApi api = restAdapter.create(MiscApi.class);
        Call<ResultObject<SysDictionary>> call = api.loadDictionary(getHeaders(), req);
        call.enqueue(new ResultCallback<ResultObject<SysDictionary>>(this, req) {

            @Override
            public Object parseResponse(Response<ResultObject<SysDictionary>> response) {
                ResultObject<SysDictionary> result = response.body();

                // Only the list part of the envelope is passed on.
                return result.list;
            }

            @Override
            public int onFailure(int errorCode, String path) {

                // The incoming errorCode is dropped, so the superclass always sees DICT_CODE_ALT
                // for any failure.
                return super.onFailure(DICT_CODE_ALT, path);
            }


            @Override
            public int onSuccess(int code) {

                // Neither the given code nor the superclass is used, so every success reports
                // DICT_CODE_MAIN.
                return DICT_CODE_MAIN;
            }

        });
    }
}
