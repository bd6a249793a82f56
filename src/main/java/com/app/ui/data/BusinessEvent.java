package com.app.ui.data;

/**
 * Title, content, type and the consult it concerns; matching comes from RefreshItem.
 */
public class BusinessEvent extends RefreshItem {
    public String title;
    public String content;
    public int type;
    public String consultId, consultType;
}
