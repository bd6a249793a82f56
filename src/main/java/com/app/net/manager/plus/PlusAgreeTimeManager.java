/*
 * Adds nothing to AgreeTimeListTask; the constructor only passes the listener on, so all behaviour
 * is the parent's.
 */
package com.app.net.manager.plus;

import com.app.net.plus.AgreeTimeListTask;
import com.frame.net.listener.RequestListener;

/**
 * 可选就诊日期: the time list task under the name AgreePlusActivity uses.
 */
public class PlusAgreeTimeManager extends AgreeTimeListTask {

    public PlusAgreeTimeManager(RequestListener listener) {
        super(listener);
    }
}
