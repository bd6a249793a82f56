/*
 * Carries one integer status plus RefreshItem's id and target matching.
 */
package com.app.ui.data;

public class MainHomeEvent extends RefreshItem {
    public int status;
}
