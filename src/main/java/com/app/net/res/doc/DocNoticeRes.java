/*
 * Pairs a doctor's ordinary notice with a clinic-suspension notice.
 */
package com.app.net.res.doc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocNoticeRes implements Serializable {

    // 普通医生公告
    public DocNoticeDetails docOrdinaryNotice;
    // 停诊医生公告
    public DocNoticeDetails docRestNotice;

    /**
     * Returns "" when there is no ordinary notice, else its content, which may itself be null.
     */
    public String getNoticeCommonContent() {
        String common = "";
        if (docOrdinaryNotice != null) {
            common = docOrdinaryNotice.content;
        }
        return common;
    }

}
