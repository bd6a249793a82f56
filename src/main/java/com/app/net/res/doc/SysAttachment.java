/*
 * Uploaded attachment record covering the upload id and state, then the stored file's id, name and
 * URL; two getters choose which address to show.
 */
package com.app.net.res.doc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysAttachment implements Serializable {
//--------------------------上传附件step1--------------------------
    public String fileType;
    public String upId;
    public int upState = 0;

//--------------------------上传附件step2--------------------------

// attaId	String	附件ID
    public String attaId;

    public String localUrl;
    public String url;
    public String image;
    public String imagePathSource;
    public boolean needDetele = true;
    public String attaFileName;

    public String attaFileUrl;
    public String attaModelType;
    public String attaModelId;
    public Date createTime;

    /**
     * Prefers the remote url and falls back to localUrl when url is null or empty.
     */
    public String getImage() {
        if (!TextUtils.isEmpty(url))
            return url;
        else return localUrl;
    }

    /**
     * When image is empty it is filled from url and kept, so later reads return that value.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(image))
            image = url;
        return image;
    }
}
