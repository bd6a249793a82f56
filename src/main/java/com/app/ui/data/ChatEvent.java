/*
 * Event carrying a title, content, type code, a chat article, an article, a billing record and a
 * checked flag; RefreshItem's target names decide which receivers accept it.
 */
package com.app.ui.data;

import com.app.net.res.article.ArticleBean;
import com.app.net.res.article.ChatArticle;
import com.app.net.res.me.examine.ExamineBillingRes;

public class ChatEvent extends RefreshItem {
    public String title;
    public String content;
    public int type;
    public ChatArticle chatArticle;
    public ArticleBean article;
    public ExamineBillingRes billing;
    public boolean checked;
}
