/*
 * Filters a GrammarListAdapter: performFiltering matches the full list against the query, and
 * publishResults swaps the adapter's items for the matches and tells it to refresh. allItems is
 * never changed, so every new query starts from all the chapters.
 */
package com.dalmelia.android.tool.grammar;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/** Keeps the chapters whose title contains the typed text (any case); empty text keeps them all. */
final class GrammarListFilter extends Filter {
    private final ArrayList allItems;
    private final GrammarListAdapter adapter;

    GrammarListFilter(ArrayList allItems, GrammarListAdapter adapter) {
        this.allItems = allItems;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList matches = new ArrayList();
        // Null counts as empty; surrounding spaces are trimmed, and lowercasing with Locale.ROOT
        // keeps the match independent of the device language, so " Verb " matches "Verbs".
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        for (Object item : allItems) {
            if (query.isEmpty() || ((GrammarItem) item).title.toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter delivers this on the UI thread, where the adapter's list can be replaced and then
        // notified.
        adapter.items = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
