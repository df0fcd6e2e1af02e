/*
 * An immutable topic row whose two texts are fixed at construction; the type value 1 is what
 * separates it from GrammarHeaderItem.
 */
package com.solrivo.android.module_grmr.grammar;

/** A topic of the grammar list: its title and the line under it. */
public final class GrammarChildItem extends GrammarItem {
    public final String childText;

    public GrammarChildItem(String text, String childText) {
        super(text);
        this.childText = childText;
    }

    @Override
    public int getType() {
        return 1;
    }
}
