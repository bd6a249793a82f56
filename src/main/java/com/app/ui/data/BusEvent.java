/*
 * A RefreshItem with a number, code, that tells receivers what happened.
 */
package com.app.ui.data;

/**
 * A numbered notice for the screens it names (targetClass and the added classes).
 */
public class BusEvent extends RefreshItem {
    public int code;
}
