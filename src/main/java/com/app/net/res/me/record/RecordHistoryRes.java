/*
 * Holds a patient's medical history as four free-text sections read from JSON. Each section's
 * getter turns a missing value into an empty string, so the text is never null.
 */
package com.app.net.res.me.record;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordHistoryRes implements Serializable {

    public String patId;//患者id
    public String presentingComplaint;//现病史
    public String pastHistory;//既往史
    public String familyHistory;//家族史
    public String allergyHistory;//过敏史

    /**
     * Replaces null with "" and writes it back to the field, so later direct reads of the field
     * also see "" instead of null. The other three getters follow the same pattern.
     */
    public String getPresentingComplaint() {
        if (presentingComplaint == null)
            presentingComplaint = "";
        return presentingComplaint;
    }

    public String getPastHistory() {
        if (pastHistory == null)
            pastHistory = "";
        return pastHistory;
    }

    public String getFamilyHistory() {
        if (familyHistory == null)
            familyHistory = "";
        return familyHistory;
    }

    public String getAllergyHistory() {
        if (allergyHistory == null)
            allergyHistory = "";
        return allergyHistory;
    }
}
