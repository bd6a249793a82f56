/*
 * Declares only the fixed service name, so every instance sends the same service.
 */
package com.app.net.req.account;

import com.app.net.req.BaseReq;

/**
 * 获取医生基础信息
 */
public class UserDocIndexReq extends BaseReq {
    public String service = "smarthos.user.doc.index";
}
