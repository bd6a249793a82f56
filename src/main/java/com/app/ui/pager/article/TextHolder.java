/*
 * Returns the public text field as it is, so null until a caller assigns it.
 */
package com.app.ui.pager.article;

public class TextHolder extends TextSupplier {
    public String text;

    @Override
    public String getText() {
        return text;
    }
}
