/*
 * Holds the result of a patient update: the display name and a VIP flag kept as text.
 */
package com.app.net.res.pat.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatUpdateRes implements Serializable {

    public String patDisplayname;
    private String vipStatus;

    /**
     * Only the exact lowercase string "true" counts as VIP. null, "TRUE" or "1" all give false.
     */
    public boolean getVipStatus() {
        return "true".equals(vipStatus);
    }
}
