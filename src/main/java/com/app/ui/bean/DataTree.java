/*
 * Pairs one group item with its list of sub items for SecondaryListAdapter; the sub list may be
 * null, which that adapter treats as having none.
 */
package com.app.ui.bean;

import java.util.List;

/**
 * One group item with its sub items.
 */
public class DataTree<K, V> {
    private K groupItem;
    private List<V> subItems;

    public DataTree(K groupItem, List<V> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems;
    }

    public K getGroupItem() {
        return groupItem;
    }

    public List<V> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<V> subItems) {
        this.subItems = subItems;
    }
}
