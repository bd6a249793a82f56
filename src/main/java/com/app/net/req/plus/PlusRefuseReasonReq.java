/*
 * Same dictionary service as DictionaryReq, preset to the refusal-reason dictionary name.
 */
package com.app.net.req.plus;

import com.app.net.req.BaseReq;

public class PlusRefuseReasonReq extends BaseReq {

    public String service = "smarthos.system.dictionary.list";

    public String dicName = "加号拒绝理由";

}
