/*
 * Holds an uploaded attachment's id and address as read from the answer. Unknown JSON fields are
 * ignored, and the class is Serializable.
 */
package com.app.net.res.other.loading;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 上传附件的结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttaRes implements Serializable {

    public String id;
    public String url;//附件地址
    public String localUrl;//本地路径

    public String getUrl() {
        return url;
    }
}
