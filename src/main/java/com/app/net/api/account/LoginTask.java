/*
 * Logs in through AccountService.login. On a parsed response it saves the token from the response
 * wrapper into ApiConfig, then hands the AccountRes payload on as the result. setLoginParams
 * writes into the LoginReq built by initRequest, so it only works once initRequest has run.
 */
package com.app.net.api.account;

import com.app.net.base.ApiConfig;
import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.account.LoginReq;
import com.app.net.res.ResultObject;
import com.app.net.res.me.account.AccountRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginTask extends BaseApiTask {

    private LoginReq request;

    public LoginTask(RequestListener callback) {
        super(callback);
    }

    @Override
    protected void initRequest() {
        request = new LoginReq();
        setRequest(request);
    }

    /**
     * The password goes into the request as given, whereas the password tasks pass theirs through
     * FileNameUtils.encode first.
     */
    public void setLoginParams(String account, String password,String deviceId) {
        request.docMobile = account;
        request.docPassword = password;
        request.deviceId = deviceId;
    }

    @Override
    protected void doRequest(Retrofit retrofit, String name) {
        // This callback gets the three-argument ResultCallback constructor with the request name,
        // unlike several sibling tasks.
        retrofit.create(AccountService.class).login(getHeaders(), request).enqueue(
                new ResultCallback<ResultObject<AccountRes>>(this, request, name) {

                    @Override
                    public Object parseResponse(Response<ResultObject<AccountRes>> response) {
                        ResultObject<AccountRes> body = response.body();
                        AccountRes res = body.obj;
                        // The token is read from the wrapper, not from obj, and is stored as a
                        // side effect of parsing before the account is returned.
                        ApiConfig.setToken(body.token);
                        return res;
                    }

                });
    }

}
