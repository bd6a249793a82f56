/*
 * Event with a group list, a name-to-integer map, a name, a type code and one group.
 */
package com.app.ui.data;

import com.app.net.res.pat.group.DocPatGroup;

import java.util.HashMap;
import java.util.List;

public class GroupChangeEvent extends RefreshItem {
    public List<DocPatGroup> groups;
    public HashMap<String, Integer> sortedGroups;
    public String name;
    public int type;
    public DocPatGroup group;
}
