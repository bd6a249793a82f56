/*
 * Request for a dictionary list by name; Jackson ignores unknown properties when reading it.
 */
package com.app.net.req.other;

import com.app.net.req.BaseReq;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DictionaryReq extends BaseReq {

    public String service = "smarthos.system.dictionary.list";

    public String dicName;

}
