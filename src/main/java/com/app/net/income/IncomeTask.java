/*
 * Builds a paged income-list request in initRequest and sends it asynchronously through
 * IncomeService on execute. The callback saves the response's page data on the task, then hands
 * back the whole response object.
 */
package com.app.net.income;

import com.app.net.base.BaseListTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.BasePager;
import com.app.net.res.me.income.IncomeRes;
import com.frame.net.listener.RequestListener;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 收入列表
 *
 */
public class IncomeTask extends BaseListTask {

    
    private BasePager request;

    public IncomeTask(RequestListener callback) {
        super(callback);
    }

    
    @Override
    protected void initRequest() {
        request = new BasePager();
        // The HTTP path app/ is shared by every call here, so this service string in the body
        // names the operation.
        request.service = "smarthos.trade.docincome.list";
        setReq(request);
    }

    @Override
    protected void execute(Retrofit retrofit, String arg) {
        IncomeService iService = retrofit.create(IncomeService.class);
        iService.fetchIncome(getHeaderMap(), request).enqueue(new ResultCallback<IncomeRes>(this, request) {
            @Override
            public Object getObject(Response<IncomeRes> response) {
                IncomeRes res = response.body();
                // The page data is kept on the task itself rather than in the returned result,
                // which is the full IncomeRes.
                IncomeTask.this.setPaginator(res.page);
                return res;
            }
        });
    }
}
