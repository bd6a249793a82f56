/*
 * Request data with a fixed service string, a patient id and four history text fields: past,
 * allergy, presenting complaint and family.
 */
package com.app.net.req.me.records;

import com.app.net.req.BaseReq;

public class RecordHistoryUpdateReq extends BaseReq {
    public String service = "smarthos.medical.info.modify";
    public String patId;
    public String pastHistory;
    public String allergyHistory;
    public String presentingComplaint;
    public String familyHistory;
}
