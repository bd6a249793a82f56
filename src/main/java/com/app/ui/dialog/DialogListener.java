/*
 * Callbacks for dialog cancel, confirm and other actions, each taking optional string arguments.
 */
package com.app.ui.dialog;

/**
 * 监听
 */

public interface DialogListener {

    void onCancel(String... message);

    void onConfirm(String... message);

    void onAction(String... message);


}
