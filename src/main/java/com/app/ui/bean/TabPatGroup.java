/*
 * One row of the patient group table, converted to and from DocPatGroup. groupPatCounts and
 * groupIndex are public, while the other fields go through accessors.
 */
package com.app.ui.bean;

import com.app.net.res.pat.group.DocPatGroup;

/**
 * 患者分组表的一行
 */
public class TabPatGroup {
    /**
     * Id of this row itself, separate from groupId, which is the group's id.
     */
    private Long id;
    private String groupName;
    private String groupId;
    public int groupPatCounts;
    public int groupIndex;

    public TabPatGroup(Long id, String groupName, String groupId, int groupPatCounts, int groupIndex) {
        this.id = id;
        this.groupName = groupName;
        this.groupId = groupId;
        this.groupPatCounts = groupPatCounts;
        this.groupIndex = groupIndex;
    }

    public TabPatGroup() {
    }

    /**
     * Copies the group's name and id and takes the index and count from the caller; the row's own
     * id is left untouched.
     */
    public void setGroup(DocPatGroup group, int index, int counts) {
        this.groupName = group.groupName;
        this.groupId = group.id;
        this.groupIndex = index;
        this.groupPatCounts = counts;
    }

    public DocPatGroup getGroup() {
        // Builds a new DocPatGroup on every call and carries groupPatCounts into memberCount, so
        // changes made to the result do not reach this row.
        DocPatGroup group = new DocPatGroup();
        group.id = groupId;
        group.groupName = groupName;
        group.groupIndex = groupIndex;
        group.memberCount = groupPatCounts;
        return group;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupPatCounts() {
        return groupPatCounts;
    }

    public void setGroupPatCounts(int groupPatCounts) {
        this.groupPatCounts = groupPatCounts;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
}
