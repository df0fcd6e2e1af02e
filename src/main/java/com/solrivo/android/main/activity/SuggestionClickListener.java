/*
 * Runs the search for a tapped suggestion in the dictionary activity. The item text, cut at its
 * first '=', goes to searchPresenter outside the two search tabs. On those tabs it goes, after the
 * keyboard is hidden and the search text cleared, to the current tab's word or meaning presenter.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

final class SuggestionClickListener implements AdapterView.OnItemClickListener{
    final DictionaryActivity activity;
    final AutoCompleteTextView view;

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        DictionaryActivity dictionaryActivity = activity;
        AutoCompleteTextView textView = view;

        try {
            String item = DictionaryActivity.getSuggestionAdapter(dictionaryActivity).getItem(position);
            // Suggestions may carry the meaning after '='
            int separator = item.indexOf("=");
            // "apple=a fruit" becomes "apple". An item without '=' is used whole.
            if (separator != -1) {
                item = item.substring(0, separator);
            }

            // Outside the search tabs the keyboard and the search text are left as they are.
            if (dictionaryActivity.pager.getCurrentItem() != DictionaryActivity.TAB_SEARCH_WORD && dictionaryActivity.pager.getCurrentItem() != DictionaryActivity.TAB_SEARCH_MEANING) {
                if (dictionaryActivity.searchPresenter == null) {
                    return;
                }

                dictionaryActivity.searchPresenter.searchWord(item);
                return;
            }

            // Both steps run before the presenter check, so they happen even when that tab's
            // presenter is null.
            dictionaryActivity.hideKeyboard(textView);
            dictionaryActivity.clearSearchText();
            if (dictionaryActivity.pager.getCurrentItem() == DictionaryActivity.TAB_SEARCH_WORD) {
                if (dictionaryActivity.wordPresenter != null) {
                    dictionaryActivity.wordPresenter.searchWord(item);
                }

                return;
            }

            if (dictionaryActivity.pager.getCurrentItem() == DictionaryActivity.TAB_SEARCH_MEANING && dictionaryActivity.suggestionPresenter != null) {
                dictionaryActivity.suggestionPresenter.searchWord(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SuggestionClickListener(DictionaryActivity activity, AutoCompleteTextView view) {
        this.activity = activity;
        this.view = view;
    }
}
