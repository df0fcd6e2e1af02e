/*
 * Acts as a filter for SuggestionAdapter that never narrows anything: performFiltering returns the
 * adapter's current list whatever the query is. publishResults only tells the adapter to redraw,
 * or to mark itself invalid when the list is empty.
 */
package adapters;

import android.widget.Filter;

final class ListFilter extends Filter {

    final SuggestionAdapter owner;

    ListFilter(SuggestionAdapter suggestionadapter) {
        super();
        owner = suggestionadapter;
    }

    @Override
    protected final android.widget.Filter.FilterResults performFiltering(CharSequence charsequence) {
        android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
        // With no list, the results stay empty with count 0.
        if (SuggestionAdapter.getItems(owner) == null) {
            return filterresults;
        } else {
            filterresults.values = SuggestionAdapter.getItems(owner);
            filterresults.count = SuggestionAdapter.getItems(owner).size();
            return filterresults;
        }
    }

    @Override
    protected final void publishResults(CharSequence charsequence, android.widget.Filter.FilterResults filterresults) {
        try {
            // A null list throws inside the try and is only logged.
            if (SuggestionAdapter.getItems(owner).size() > 0) {
                owner.notifyDataSetChanged();
            } else {
                // With an empty list, the adapter is invalidated instead of redrawn.
                owner.notifyDataSetInvalidated();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
