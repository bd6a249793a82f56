/*
 * Request for a Qiniu upload token, describing the file type, the file name and the uploading
 * module.
 */
package com.app.net.req.upload;

import com.app.net.req.BaseReq;

public class Upload7NReq extends BaseReq {

    public String service = "smarthos.system.atta.qiniu.token";

    /**
     * 上传文件类型，如：AVATAR
     */
    public String fileType;

    /**
     * 上传文件名
     */
    public String fileName;

    /**
     * 上传模块，DOC医生端
     */
    public String module;

}
