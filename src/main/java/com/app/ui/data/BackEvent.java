/*
 * Event payload with article details, a type code and module fields; RefreshItem's matching
 * decides which classes receive it.
 */
package com.app.ui.data;

public class BackEvent extends RefreshItem {
    public String title;
    public String author;
    public String time;
    public String content;
    public String url;
    public int type;
    /** The knowledge item and its tag. */
    public String knowId;
    public String moduleId;
    public String moduleName;
}
