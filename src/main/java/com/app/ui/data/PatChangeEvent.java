/*
 * Carries a single integer number plus RefreshItem's id and targets.
 */
package com.app.ui.data;

public class PatChangeEvent extends RefreshItem {
    public int number;
}
