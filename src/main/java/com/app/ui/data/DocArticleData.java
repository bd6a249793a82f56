/*
 * Carries a DocArticle along with a count and a list position.
 */
package com.app.ui.data;

import com.app.net.res.article.DocArticle;

public class DocArticleData extends RefreshItem {
    public DocArticle article;
    public int count;
    public int position;
}
