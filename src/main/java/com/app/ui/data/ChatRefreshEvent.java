package com.app.ui.data;

/**
 * Code, name, type and the follow-up to refresh; matching comes from RefreshItem.
 */
public class ChatRefreshEvent extends RefreshItem {
    public String code;
    public String name;
    public int type;
    public String followId;
}
