/*
 * Fetches a page of consults for one of four tabs through ConsultApi.consultList, with the service
 * fixed in initRequest. A use* method picks the tab by rewriting every filter field through set,
 * so switching tabs leaves nothing of the previous filter behind. The callback records the page
 * before handing on the list.
 */
package com.app.net.consult;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.consult.ConsultsReq;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultsRes;
import com.frame.net.listener.RequestListener;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One page of a consult list: 500 List&lt;ConsultsRes&gt; / 501. Each use* picks one of the four tabs.
 */
public class ConsultListTask extends BaseListTask {

    private ConsultsReq req;

    public ConsultListTask(RequestListener listener) {
        super(listener);
    }

    @Override
    protected void initRequest() {
        req = new ConsultsReq();
        req.service = "smarthos.consult.info.doc.list";
        bindRequest(req);
    }

    /** 问我：向我发起、待接诊 */
    public void useMyPendingList() {
        set("ONE2ONEPIC", null, false, "1", "2");
    }

    /** 问科室：科室的、待接诊 */
    public void useAllList(String deptId) {
        set("PLATFORMPIC", deptId, false, "1", "2");
    }

    /** 已回答：我接诊的 */
    public void useMyProcessingList() {
        set(null, null, false, "3", "4", "6");
    }

    /** 精选：科室的精选 */
    public void useMyChoiceList(String deptId) {
        set(null, deptId, true);
    }

    /**
     * Each call replaces all four filters. Example: useMyProcessingList gives consultTypeList
     * null, statusList [3, 4, 6], deptId null and isChoice false. useMyChoiceList passes no
     * status, so statusList becomes null rather than an empty list. The lists are copied into
     * ArrayList because Arrays.asList is fixed in size.
     */
    private void set(String consultType, String deptId, boolean isChoice, String... status) {
        req.consultTypeList = consultType == null ? null : new ArrayList<>(Arrays.asList(consultType));
        req.statusList = status.length == 0 ? null : new ArrayList<>(Arrays.asList(status));
        req.deptId = deptId;
        req.isChoice = isChoice;
    }

    /** The page being answered is the first one. */
    public boolean isRefresh() {
        return isFirstPage();
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).consultList(getHeaders(), req).enqueue(
                new ResultCallback<ResultObject<ConsultsRes>>(this, req, key) {
                    @Override
                    public Object getResult(Response<ResultObject<ConsultsRes>> response) {
                        // setPage runs before the list is returned, so isRefresh and the base
                        // task's paging already reflect this answer when the listener sees it.
                        setPage(response.body().page);
                        return response.body().list;
                    }

                    @Override
                    public int code(int code) {
                        return 500;
                    }

                    @Override
                    public int code(int code, String msg) {
                        return 501;
                    }
                });
    }
}
