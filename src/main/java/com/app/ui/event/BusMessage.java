/*
 * Carries one article change: type says which kind, data holds the article, and count holds a
 * number such as the read count.
 */
package com.app.ui.event;

import com.app.net.res.me.article.DocArticle;
import com.app.ui.data.RefreshItem;

/**
 * An article change sent between the "my articles" list, its details and its editor:
 * type 1 added, 2 deleted, 3 edited, 4 recommend changed, 5 read count.
 */
public class BusMessage extends RefreshItem {
    public int type;
    public DocArticle data;
    public int count;
}
