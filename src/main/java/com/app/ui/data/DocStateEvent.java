package com.app.ui.data;

/**
 * A flag and a type; matching comes from RefreshItem.
 */
public class DocStateEvent extends RefreshItem {
    public int flag, type;
}
