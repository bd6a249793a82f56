/*
 * Request that declares nothing itself and carries only what BaseReq provides.
 */
package com.app.net.req.other.main;

import com.app.net.req.BaseReq;

public class MianReq extends BaseReq {
}
