/*
 * Carries a single integer index plus RefreshItem's id and targets.
 */
package com.app.ui.data;

public class IndexData extends RefreshItem {
    public int index;
}
