/*
 * Wraps AppointmentAgreeTask. agree only forwards its four arguments, in the same order, to
 * setAgreeParams and adds nothing else.
 */
package com.app.net.manager.plus;

import com.app.net.plus.AppointmentAgreeTask;
import com.frame.net.listener.RequestListener;

/**
 * 同意加号: the agree task under the name AgreePlusActivity uses.
 */
public class PlusAgreeManager extends AppointmentAgreeTask {

    public PlusAgreeManager(RequestListener listener) {
        super(listener);
    }

    public void agree(String ampm, String arrangeTime, String id, String remark) {
        setAgreeParams(ampm, arrangeTime, id, remark);
    }
}
