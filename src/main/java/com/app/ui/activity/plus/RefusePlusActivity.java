/*
 * Lets a doctor decline an add-on appointment request, using a reason chosen from a list sent by
 * the server. If no appointment was passed in, onCreate closes the screen at once. Otherwise it
 * sets up the reason list and requests the reasons, then checks the first one when they arrive.
 * Submitting sends the appointment id with the checked reason's value. A success reply posts a
 * refresh event to the detail and manager screens and finishes.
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

import com.app.net.manager.plus.PlusRefuseManager;
import com.app.net.manager.plus.PlusRefuseReasonManager;
import com.app.net.res.plus.AppointmentOutpatientDTO;
import com.app.net.res.plus.PlusRefuseReason;
import com.app.ui.activity.action.NormalActionBar;
import com.app.ui.adapter.plus.PlusRefuseReasonAdapter;
import com.app.ui.data.PlusManagerEvent;
import com.gj.eye.doctor.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RefusePlusActivity extends NormalActionBar {

    @BindView(R.id.bottom_blue_bt)
    TextView bottomBlueBt;
    @BindView(R.id.refuse_rv)
    RecyclerView refuseRv;
    private PlusRefuseManager plusRefuseManager;
    private PlusRefuseReasonManager plusRefuseReasonManager;
    private AppointmentOutpatientDTO appointmentOutpatientDTO;
    private PlusRefuseReasonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_plus, true);
        ButterKnife.bind(this);
        setBarBack();
        setBarColor();
        setBarTvText(1, "拒绝加号");
        appointmentOutpatientDTO = (AppointmentOutpatientDTO) getObjectExtra("bean");
        // Without the appointment there is nothing to refuse, so the screen closes before any view
        // setup or request.
        if (appointmentOutpatientDTO == null) {
            finish();
        } else {
            initview();
            doRequest();
        }
    }

    private void initview() {
        refuseRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the view has an adapter before the reasons arrive.
        adapter = new PlusRefuseReasonAdapter(R.layout.plus_refuse_item_layout,new ArrayList<>());
        refuseRv.setAdapter(adapter);
        // Created here rather than on click, so onClick can use it directly.
        plusRefuseManager = new PlusRefuseManager(this);
    }

    @Override
    protected void doRequest() {
        if (plusRefuseReasonManager == null) {
            plusRefuseReasonManager = new PlusRefuseReasonManager(this);
        }
        plusRefuseReasonManager.request();
    }

    @Override
    @OnClick({R.id.bottom_blue_bt})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bottom_blue_bt:
                // Sends the reason's dicValue rather than its display text, and the adapter
                // decides which item counts as checked.
                plusRefuseManager.refuse(appointmentOutpatientDTO.id, adapter.getCheckedReason().dicValue);
                plusRefuseManager.request();
                dialogShow();
                break;
        }
    }

    @Override
    public void OnBack(int action, Object result, String msg, String apiName) {
        switch (action) {
            case 54543:
                loadingSucceed();
                List<PlusRefuseReason> res= (List<PlusRefuseReason>) result;
                // Pre-checking the first reason means the user can submit without tapping one.
                if(res.size()>0){
                    res.get(0).ischecked=true;
                }
                adapter.setNewData(res);
                break;
            case 47871:
                PlusManagerEvent refreshEvent=new PlusManagerEvent();
                refreshEvent.appointment= (AppointmentOutpatientDTO) result;
                refreshEvent.id=appointmentOutpatientDTO.id;
                refreshEvent.addTargetClasses(PlusDetailActivity.class, PlusManagerActivity.class);
                refreshEvent.type=2;
                EventBus.getDefault().post(refreshEvent);
                finish();
                msg="";
                apiName="";
                break;
            // Any other action is treated as a failed load of the reasons.
            default:
                loadingFailed();
                break;
        }
        // Dismissed for every action so the dialog shown on submit never stays up.
        dialogDismiss();
        super.OnBack(action, result, msg, apiName);
    }
}
