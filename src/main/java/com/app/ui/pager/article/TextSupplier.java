/*
 * Abstract source of one string read through getText; TextHolder is a subclass backed by a field.
 */
package com.app.ui.pager.article;

public abstract class TextSupplier {

    public abstract String getText();
}
