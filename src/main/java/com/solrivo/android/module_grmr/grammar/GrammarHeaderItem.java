/*
 * A header row of type 0 whose one mutable field, expanded, starts false and is the only state
 * that changes after construction.
 */
package com.solrivo.android.module_grmr.grammar;

/** A section header of the grammar list; expanded while its topics show under it. */
public final class GrammarHeaderItem extends GrammarItem {
    public boolean expanded;

    public GrammarHeaderItem(String text) {
        super(text);
    }

    @Override
    public int getType() {
        return 0;
    }
}
