package com.app.ui.data;

/**
 * Title, content and type; matching comes from RefreshItem.
 */
public class BusinessEvent extends RefreshItem {
    public String title;
    public String content;
    public int type;
    public String consultId, consultType;
}
