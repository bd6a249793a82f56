/*
 * One patient group of a doctor, read from JSON with unknown fields ignored.
 */
package com.app.net.res.pat.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 医生的患者分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocPatGroup implements Serializable {
    public String id;
    public String docId;
    public String groupName;//分组名
    /**
     * Boxed, so a missing index stays null, while memberCount below falls back to 0.
     */
    public Integer groupIndex;//排序
    public int memberCount;//患者数

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
