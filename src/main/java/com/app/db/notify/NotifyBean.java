/*
 * Holds one NOTIFY_BEAN row: its key, a consult id, and the id of the notification kept for that
 * consult.
 */
package com.app.db.notify;

import java.io.Serializable;

public class NotifyBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Null until the object is saved; the fields are public and are read directly as well as
     * through the getters.
     */
    public Long id;
    public String consultId;
    public int notifyId;

    public NotifyBean(Long id, String consultId, int notifyId) {
        this.id = id;
        this.consultId = consultId;
        this.notifyId = notifyId;
    }

    public NotifyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConsultId() {
        return this.consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }
}
