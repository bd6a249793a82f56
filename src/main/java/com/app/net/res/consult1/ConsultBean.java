/*
 * Summarizes a consult referenced in a chat message: its id, content, fees and type code.
 */
package com.app.net.res.consult1;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultBean implements Serializable {

    public String consultId;
    public String consultContent;
    public String consultFee;
    public String payFee;
    public String consultType;

    /**
     * An empty or null type gives the generic consult label. The two known codes get their own
     * names, and any other code yields a prompt to upgrade the app.
     */
    public String getConsultType(){
        if(TextUtils.isEmpty(consultType)){
            return "咨询";
        }
        if("PLATFORMPIC".equals(consultType)){
            return "平台图文问诊";
        }else if("ONE2ONEPIC".equals(consultType)){
            return "一对一图文";
        }else{
            return "请升级新版本查看";
        }
    }
}
