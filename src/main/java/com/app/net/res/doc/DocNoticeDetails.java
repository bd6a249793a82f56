/*
 * One doctor notice with its content, validity window and creator; it turns the noticeType code
 * into a display label and the dates into a display range through DateFormatter.dateFormat.
 */
package com.app.net.res.doc;

import android.text.TextUtils;

import com.app.utiles.date.DateFormatter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocNoticeDetails implements Serializable {
    public String content;
    public Date noticeEndDate;
    public Date noticeStartDate;


    public String docId;
    public String restTime;


    public String creatorType;
    public String creatorId;
    public Date createTime;
    public String id;

    public String noticeType;

    /**
     * REST_NOT maps to the clinic-suspension label, DOC_NOT to the ordinary label, and any other
     * code or null to an empty string.
     */
    public String getNoticeType() {
        String noticeTypeString = "";
        if ("REST_NOT".equals(noticeType)) {
            noticeTypeString = "停诊公告";
        }
        if ("DOC_NOT".equals(noticeType)) {
            noticeTypeString = "普通公告";
        }
        return noticeTypeString;
    }

    public String getTimeValid() {
        // Ordinary notices show their creation date instead of a range.
        if ("DOC_NOT".equals(noticeType)) {
            return DateFormatter.formatDate(createTime, DateFormatter.dateFormat);
        }
        if (noticeEndDate == null && noticeStartDate == null) {
            return "";
        } else {
            String start = "";
            String end = "";
            if (noticeStartDate != null) {
                start = DateFormatter.formatDate(noticeStartDate, DateFormatter.dateFormat);
            }
            if (noticeEndDate != null) {
                end = DateFormatter.formatDate(noticeEndDate, DateFormatter.dateFormat);
            }
            // Equal formatted dates collapse to one, e.g. a start and end on the same day give
            // just that day.
            if (start.equals(end)) {
                end = "";
            }
            // Both present gives "start ~ end"; with only the end date, start is empty and the end
            // alone is returned.
            return start + (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) ? end : " ~ " + end);
        }
    }
}
