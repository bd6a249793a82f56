/*
 * Event payload describing a consult update: display text fields, a type code, optional article
 * and billing objects, and consult counts held as strings. Receivers filter it through
 * RefreshItem's accepts methods.
 */
package com.app.ui.data;

import com.app.net.res.article.ArticleBean;
import com.app.net.res.article.ChatArticle;
import com.app.net.res.me.examine.ExamineBillingRes;

public class ConsultEvent extends RefreshItem {
    public String title;
    public String author;
    public String time;
    public String content;
    public String url;
    public int type;
    public ChatArticle chatArticle;
    public ArticleBean article;
    public ExamineBillingRes billing;
    /** The consult and what changed in it. */
    public String consultId, illName, readCount, praiseCount, replyCount;
}
