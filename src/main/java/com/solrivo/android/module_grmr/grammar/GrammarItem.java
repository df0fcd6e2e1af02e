/*
 * The base of both grammar row kinds; its constructor is package-private, so only classes in this
 * package can subclass it.
 */
package com.solrivo.android.module_grmr.grammar;

/** A row of the grammar topic list: a section header (type 0) or a topic under it (type 1). */
public abstract class GrammarItem {
    public final String text;

    GrammarItem(String text) {
        this.text = text;
    }

    public abstract int getType();
}
