/*
 * Follow link between a doctor and a patient, with last message and VIP expiry; its accessors
 * never hand out null for VIP status or display name.
 */
package com.app.net.res.doc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowDocpat implements Serializable {
    public String id;
    public String docId;
    public String patId;
    public String lastMsgId;
    public Date lastMsgTime;
    public String patDisplayname;
    public Boolean vipStatus;
    //到期时间
    public Date vipExpireTime;

    /**
     * A null status is stored as false before returning.
     */
    public boolean getVipStatus() {
        if (vipStatus == null) {
            vipStatus = false;
        }
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getPatDisplayname() {
        if (patDisplayname == null) {
            patDisplayname = "";
        }
        return patDisplayname;
    }

    /**
     * A null argument is stored as an empty string, so getPatDisplayname and the field agree.
     */
    public void setPatDisplayname(String patDisplayname) {
        if (patDisplayname == null) {
            patDisplayname = "";
        }
        this.patDisplayname = patDisplayname;
    }
}
