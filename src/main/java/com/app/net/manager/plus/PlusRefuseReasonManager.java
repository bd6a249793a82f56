/*
 * Subclass of RefuseReasonListTask that adds only a constructor passing the listener on; all
 * behaviour is inherited.
 */
package com.app.net.manager.plus;

import com.app.net.plus.RefuseReasonListTask;
import com.frame.net.listener.RequestListener;

/**
 * 拒绝理由: the reason list task under the name RefusePlusActivity uses.
 */
public class PlusRefuseReasonManager extends RefuseReasonListTask {

    public PlusRefuseReasonManager(RequestListener listener) {
        super(listener);
    }
}
