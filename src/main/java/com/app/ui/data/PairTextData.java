/*
 * Holds two strings, first and second, plus RefreshItem's targeting fields.
 */
package com.app.ui.data;

public class PairTextData extends RefreshItem {
    public String first;
    public String second;
}
