/*
 * Holds a label string and an integer tag plus RefreshItem targeting.
 */
package com.app.ui.data;

public class TagData extends RefreshItem {
    public String label;
    public int tag;
}
