/*
 * Request holding a lookup key and the default string for that key.
 */
package com.app.net.req.system;

import com.app.net.req.BaseReq;

public class SystemReq extends BaseReq {
    public String key;

    /**
     * key对应的默认值
     */
    public String defaultString;
}
