/*
 * One service a doctor offers, keyed by moduleId, with name, price, enabled flag and readme;
 * DocInfo.initOpenBusiness reads it by moduleId.
 */
package com.app.net.res.doc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDocServe implements Serializable {

    /**
     * docId	String	医生ID
     * moduleId	String	服务标识
     * serveName	String	服务名称
     * servePrice	String	服务价格
     * isUsed	Boolean	是否启用
     * serveReadme	String	服务详细说明
     */

    public String docId;
    public String moduleId;
    public String serveName;
    public String servePrice;
    public Boolean isUsed;
    public String serveReadme;


    public String getServeName() {
        if (serveName == null)
            serveName = "";
        return serveName;
    }

    public String getServePrice() {
        // A null or empty price becomes "0" and is stored.
        if (TextUtils.isEmpty(servePrice))
            servePrice = "0";
        return servePrice;
    }

    public Boolean getUsed() {
        // A null flag becomes false and is stored, so a service counts as closed unless it is
        // enabled explicitly.
        if (isUsed == null)
            isUsed = false;
        return isUsed;
    }
}
