/*
 * Adds no fields; only RefreshItem's id and target matching travel with it.
 */
package com.app.ui.data;

public class EmptyData extends RefreshItem {
}
