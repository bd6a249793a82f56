/*
 * Lets the user refuse the appointment passed in as the "bean" extra by picking one reason from a
 * server-supplied list. onCreate finishes at once without that appointment; otherwise it sets up
 * an empty reason list and asks RefuseReasonListTask for the reasons. Both tasks report back
 * through OnBack, keyed by a numeric task id. The reason-list result fills the adapter with the
 * first reason pre-checked. The refuse result posts a PlusManagerEvent, returns to
 * PlusManagerActivity and closes this screen.
 */
package com.app.ui.activity.plus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.net.plus.AppointmentRefuseTask;
import com.app.net.plus.RefuseReasonListTask;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.net.res.plus.PlusRefuseReason;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.plus.PlusRefuseReasonAdapter;
import com.app.ui.data.PlusManagerEvent;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 加号--->>> 拒绝理由
 */
public class PlusOptionRefuseActivity extends NormalActionBar {
    @BindView(R.id.bottom_blue_bt)
    TextView bottomBlueBt;
    @BindView(R.id.refuse_rv)
    RecyclerView refuseRv;
    private PlusRefuseReasonAdapter adapter;
    private AppointmentRefuseTask plusRefuseManager;
    private RefuseReasonListTask plusRefuseReasonManager;
    /**
     * The appointment being refused; its id goes into both the refuse request and the posted
     * event.
     */
    private AppointmentOutpatientDTO plusBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_refuse, true);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setBarTvText(1, "拒绝加号");
        plusBean = (AppointmentOutpatientDTO) getObjectExtra("bean");
        if (plusBean == null) {
            // Returning here skips initview and doRequest, so the adapter and both tasks are never
            // created.
            finish();
            return;
        }
        initview();
        doRequest();
    }

    private void initview() {
        refuseRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the reasons arrive later in OnBack.
        adapter = new PlusRefuseReasonAdapter(R.layout.plus_refuse_item_layout, new ArrayList<PlusRefuseReason>());
        refuseRv.setAdapter(adapter);
        plusRefuseManager = new AppointmentRefuseTask(this);
    }


    @Override
    protected void doRequest() {
        // Created on first use, so later calls reuse the same list task.
        if (plusRefuseReasonManager == null) plusRefuseReasonManager = new RefuseReasonListTask(this);
        plusRefuseReasonManager.load();
    }


    @OnClick(R.id.bottom_blue_bt)

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bottom_blue_bt:
                // Sends the appointment id with the dicValue of whichever reason the adapter
                // reports as checked.
                plusRefuseManager.setRefuseParams(plusBean.id, adapter.getCheckedReason().dicValue);
                plusRefuseManager.submit();
                // The progress dialog stays up until OnBack, which dismisses it for every task id.
                dialogShow();
                break;
        }
    }

    @Override
    public void OnBack(int whichTask, Object objResult, String objName, String extra) {
        switch (whichTask) {
            //拒绝理由列表
            case 54543:
                loadingSucceed();
                List<PlusRefuseReason>list= (List<PlusRefuseReason>) objResult;
                // Pre-checks the first reason so a reason is selected before the user taps
                // anything; an empty list gets no pre-check.
                if(list.size()>0)list.get(0).ischecked=true;
                adapter.setNewData(list);
                break;
            case 47871:
                // Carries the refuse result and the appointment id with type 2 to the manager and
                // detail screens.
                PlusManagerEvent event=new PlusManagerEvent();
                event.appointment= (AppointmentOutpatientDTO) objResult;
                event.id=plusBean.id;
                event.type=2;
                event.addTargetClasses(PlusManagerActivity.class,PlusDetailActivity.class);
                EventBus.getDefault().post(event);
                // Brings PlusManagerActivity back with the extra "2", clearing the screens above
                // it.
                ActivityNavigator.startActivityClearTop(PlusManagerActivity.class,"2");
                finish();
                // The base OnBack receives empty strings after a successful refuse.
                objName="";
                extra="";
                break;
            default:
                // Any task id other than the two handled above is treated as a failed load.
                loadingFailed();
                break;
        }
        dialogDismiss();
        super.OnBack(whichTask, objResult, objName, extra);
    }
}
