/*
 * Request data with a doctor id and a fixed service string.
 */
package com.app.net.req.me.setting;

import com.app.net.req.BaseReq;

public class SettingStateReq extends BaseReq {
    public String docId;
    public String service = "smarthos.user.doc.serve.list";
}
