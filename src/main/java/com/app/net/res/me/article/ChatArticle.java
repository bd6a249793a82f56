/*
 * Serializable holder for a chat article's title, id and author.
 */
package com.app.net.res.me.article;

import java.io.Serializable;

public class ChatArticle implements Serializable{
	public String title;
	public String articleId;
	public String author;
}
