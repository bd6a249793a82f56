/*
 * Declares the Retrofit interface that each task here turns into a live client with
 * retrofit.create and calls once per request. Every method takes the task's header map from
 * getHeaders() and the task's request object as the POST body. All twelve methods post to the same
 * relative path "app/". The path therefore never tells the calls apart: the body type, the headers
 * and the declared response type do. Each method returns an unstarted Call that the task runs
 * asynchronously with enqueue.
 */
package com.app.net.api.account;

import com.app.net.req.account.LoginReq;
import com.app.net.req.account.PasswordForgetReq;
import com.app.net.req.account.PasswordVerificationReq;
import com.app.net.req.account.PhoneBindingReq;
import com.app.net.req.account.UserDocIndexReq;
import com.app.net.req.account.VerificationCodeReq;
import com.app.net.req.account.VerificationComparisonReq;
import com.app.net.req.article.AddArticleReq;
import com.app.net.req.article.DeteleArticleReq;
import com.app.net.req.article.DocArticleDetailReq;
import com.app.net.req.article.DocArticleReq;
import com.app.net.req.article.GradeArticleReq;
import com.app.net.res.BaseResult;
import com.app.net.res.ResultObject;
import com.app.net.res.account.IndexDataVO;
import com.app.net.res.account.VerificationCodeRes;
import com.app.net.res.article.DocArticleVo;
import com.app.net.res.article.DocArticleVoResult;
import com.app.net.res.me.account.AccountRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AccountService {

    /**
     * The ResultObject wrapper carries both the account in obj and a token field, and LoginTask
     * reads both from this one response.
     */
    @POST("app/")
    Call<ResultObject<AccountRes>> login(
            @HeaderMap Map<String, String> headers,
            @Body LoginReq loginReq);
    /**
     * Calls typed as BaseResult have no typed payload, and the forget-password, verify-password
     * and bind-phone tasks hand that body back whole.
     */
    @POST("app/")
    Call<BaseResult> forgetPassword(
            @HeaderMap Map<String, String> headers,
            @Body PasswordForgetReq passwordForgetReq);
    @POST("app/")
    Call<BaseResult> verifyPassword(
            @HeaderMap Map<String, String> headers,
            @Body PasswordVerificationReq passwordVerificationReq);
    @POST("app/")
    Call<BaseResult> bindPhone(
            @HeaderMap Map<String, String> headers,
            @Body PhoneBindingReq phoneBindingReq);
    @POST("app/")
    Call<ResultObject<IndexDataVO>> userDocIndex(
            @HeaderMap Map<String, String> headers,
            @Body UserDocIndexReq userDocIndexReq);
    /**
     * The send and compare calls are declared with the same VerificationCodeRes payload type.
     */
    @POST("app/")
    Call<ResultObject<VerificationCodeRes>> sendVerificationCode(
            @HeaderMap Map<String, String> headers,
            @Body VerificationCodeReq verificationCodeReq);
    @POST("app/")
    Call<ResultObject<VerificationCodeRes>> compareVerificationCode(
            @HeaderMap Map<String, String> headers,
            @Body VerificationComparisonReq verificationComparisonReq);
    /**
     * This serves both creating and modifying an article: AddArticleTask.saveArticle chooses
     * between them only through the service field in the body, since the path and signature stay
     * the same.
     */
    @POST("app/")
    Call<ResultObject<DocArticleVo>> addArticle(
            @HeaderMap Map<String, String> headers,
            @Body AddArticleReq articleReq);
    @POST("app/")
    Call<BaseResult> deleteArticle(
            @HeaderMap Map<String, String> headers,
            @Body DeteleArticleReq articleReq);
    @POST("app/")
    Call<ResultObject<DocArticleVo>> docArticleDetail(
            @HeaderMap Map<String, String> headers,
            @Body DocArticleDetailReq articleReq);
    /**
     * Although the result is typed as a single DocArticleVo, DocArticleTask reads the wrapper's
     * list and page fields, not obj.
     */
    @POST("app/")
    Call<ResultObject<DocArticleVo>> docArticle(
            @HeaderMap Map<String, String> headers,
            @Body DocArticleReq articleReq);
    @POST("app/")
    Call<ResultObject<DocArticleVoResult>> gradeArticle(
            @HeaderMap Map<String, String> headers,
            @Body GradeArticleReq articleReq);
}
