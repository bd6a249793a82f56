/*
 * One doctor–patient follow link read from JSON, with unknown fields ignored; vipStatus reads as
 * false when the answer omits it.
 */
package com.app.net.res.pat.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 医患关注关系
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowDocpatResult implements Serializable {
    public String id;
    public String docId;
    public String patId;
    public String patDisplayname;//备注名
    public boolean vipStatus;
}
