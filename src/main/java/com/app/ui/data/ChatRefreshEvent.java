package com.app.ui.data;

/**
 * Code, name and type; matching comes from RefreshItem.
 */
public class ChatRefreshEvent extends RefreshItem {
    public String code;
    public String name;
    public int type;
    public String followId;
}
