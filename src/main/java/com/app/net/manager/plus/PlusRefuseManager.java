/*
 * Wraps AppointmentRefuseTask. refuse passes the id and reason straight to setRefuseParams and
 * adds no behaviour of its own.
 */
package com.app.net.manager.plus;

import com.app.net.plus.AppointmentRefuseTask;
import com.frame.net.listener.RequestListener;

/**
 * 拒绝加号: the refuse task under the name RefusePlusActivity uses.
 */
public class PlusRefuseManager extends AppointmentRefuseTask {

    public PlusRefuseManager(RequestListener listener) {
        super(listener);
    }

    public void refuse(String id, String reason) {
        setRefuseParams(id, reason);
    }
}
