/*
 * Carries a label string together with a count and a type code.
 */
package com.app.ui.data;

public class LabelData extends RefreshItem {
    public String label;
    public int count;
    public int type;
}
