/*
 * Upload request body holding a fixed service string, the file type, the original name and
 * attaModelType, with a private File field.
 */
package com.app.net.req;

import java.io.File;

public class UploadServe7NReq extends BaseReq {


    public String service = "nethos.system.atta.upload.qiniu";
    private File file;
    /**
     * 文件类型
     */
    public String fileType;
    /**
     * 文件名
     */
    public String originalName;
    /**
     * 所属类型
     */
    public String attaModelType;
}
