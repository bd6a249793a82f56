/*
 * Pairs a group with its patient count and its patient entries.
 */
package com.app.net.res.pat.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组及其患者
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocPatGroupVo implements Serializable {
    public DocPatGroup docPatGroup;
    public int memberCount;//分组患者数
    /**
     * Starts as an empty list, so it is never null unless the JSON sends an explicit null.
     */
    public List<FollowDocpatVoResult> followDocpatDTOs = new ArrayList<>();
}
