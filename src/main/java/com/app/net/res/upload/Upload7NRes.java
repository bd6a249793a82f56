package com.app.net.res.upload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 七牛上传凭证和文件访问域名
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Upload7NRes implements Serializable {

    public String token;//上传凭证
    public String url;//文件访问域名
}
