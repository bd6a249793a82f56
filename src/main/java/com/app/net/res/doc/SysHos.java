package com.app.net.res.doc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown fields from the server are ignored, so extra keys do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysHos implements Serializable {

    // SysHos	SysHos	来源医院
    // areaCode	String	地区
    // hosName	String	医院名称
    // hosContent	String	描述
    // hosPhone	String	预约电话
    // address	String	地址
    // hosPic
    // 用于列表

    public String hosPic;

    public String hosName;

    public String hosContent;

    public String areaCode;

    public String hosPhone;

    public String address;

    /**
     * The explicit no-argument constructor lets Jackson create the object before filling the
     * public fields.
     */
    public SysHos() {
    }
}
