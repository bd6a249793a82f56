package com.app.ui.data;

/**
 * Carries only a flag; matching comes from RefreshItem.
 */
public class DocStateEvent extends RefreshItem {
    public int flag, type;
}
