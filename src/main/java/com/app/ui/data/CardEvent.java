package com.app.ui.data;

/**
 * Text, count, level and type; matching comes from RefreshItem.
 */
public class CardEvent extends RefreshItem {
    public String text;
    public int count;
    public int level;
    public int type;
    /** The knowledge item, its listens and likes (0: one more than shown). */
    public String id;
    public int readNum;
    public int likes;
}
