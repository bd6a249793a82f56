/*
 * Request data with a doctor id; the service string has no default and stays null until the caller
 * assigns it.
 */
package com.app.net.req.doc;

import com.app.net.req.BaseReq;

/**
 * 关注、取消关注
 */
public class DocAttentionReq extends BaseReq {
    public String service ;
    public String docId;
}
