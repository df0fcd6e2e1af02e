/*
 * Immutable pair of a row id and its title.
 */
package com.dalmelia.android.tool.grammar;

/** One chapter row of the advanced grammar list: its position id and title. */
public final class GrammarItem {
    public final int id;
    public final String title;

    public GrammarItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
