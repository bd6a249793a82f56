/*
 * Carries one integer value plus RefreshItem's id and target matching.
 */
package com.app.ui.data;

public class ValueData extends RefreshItem {
    public int value;
}
