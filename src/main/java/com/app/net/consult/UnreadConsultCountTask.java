package com.app.net.consult;

import com.app.database.NewMsgStore;
import com.app.net.base.BaseApiTask;
import com.app.net.base.ResultCallback;
import com.app.net.req.BaseReq;
import com.app.net.res.ResultObject;
import com.app.net.res.consult1.ConsultsUnreadRes;
import com.app.ui.bean.TableNewMsg;
import com.app.ui.data.BusinessEvent;
import com.app.utiles.other.NumberUtils;
import com.frame.net.listener.RequestListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The doctor's unread consult counts, kept in NewMsgStore. request() reports to the consult screen
 * as BusinessEvent -2 (ok) / -3 (failed); refresh() only updates the badges (-1).
 */
public class UnreadConsultCountTask extends BaseApiTask implements RequestListener {

    private static UnreadConsultCountTask instance;

    private BaseReq req;

    private UnreadConsultCountTask() {
        super(null);
        listener = this;
    }

    public static UnreadConsultCountTask getInstance() {
        if (instance == null) {
            instance = new UnreadConsultCountTask();
        }
        return instance;
    }

    @Override
    protected void initRequest() {
        req = new BaseReq();
        req.service = "smarthos.consult.info.doc.unread.count";
        bindRequest(req);
    }

    @Override
    public void request() {
        start("request");
    }

    public void refresh() {
        start("refresh");
    }

    @Override
    protected void doRequest(Retrofit retrofit, String key) {
        retrofit.create(ConsultApi.class).unreadCount(getHeaders(), req).enqueue(
                new ResultCallback<ResultObject<ConsultsUnreadRes>>(this, req, key) {
                    @Override
                    public Object getResult(Response<ResultObject<ConsultsUnreadRes>> response) {
                        return response.body().obj;
                    }
                });
    }

    @Override
    public void OnBack(int what, Object obj, String msg, String key) {
        boolean ok = what == CODE_SUCCESS && obj != null;
        if (ok) {
            ConsultsUnreadRes res = (ConsultsUnreadRes) obj;
            TableNewMsg newMsg = NewMsgStore.getNewMsg();
            newMsg.setPicIssueSize(NumberUtils.toInt(res.noHandleConsultCount, 0));
            newMsg.setNoHandleDeptConsultCount(NumberUtils.toInt(res.noHandleDeptConsultCount, 0));
            newMsg.setPicReplySize(NumberUtils.toInt(res.noReadMessageCount, 0));
        }
        if ("refresh".equals(key) && !ok) {
            return;
        }
        BusinessEvent event = new BusinessEvent();
        // The consult screen, named so that the task does not depend on the screens.
        event.extraTargetNames = Collections.singletonList("com.app.ui.activity.consult.ConsultPagerActivtity");
        event.type = "refresh".equals(key) ? -1 : ok ? -2 : -3;
        EventBus.getDefault().post(event);
    }
}
