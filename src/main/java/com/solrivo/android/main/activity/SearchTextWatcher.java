package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.ui.list.SuggestionTask;

/**
 * Runs on every edit of the search box. It cancels the pending suggestion task and then routes the
 * query by the current tab.
 */
final class SearchTextWatcher implements TextWatcher{
    final DictionaryActivity activity;
    final AutoCompleteTextView view;

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        final AutoCompleteTextView textView = view;
        final DictionaryActivity dictionaryActivity = activity;

        try {
            if (dictionaryActivity.adapterHolder != null) {
                // Cancelling first stops an older lookup from delivering results for text that has
                // since changed.
                dictionaryActivity.adapterHolder.cancel(true);
                dictionaryActivity.adapterHolder = null;
            }

            if (text == null || text.length() == 0) {
                dictionaryActivity.clearActionView.setVisibility(View.INVISIBLE);
                dictionaryActivity.backSearchView.setVisibility(View.VISIBLE);
                // start 0 with before 1 means the last character was deleted, so default
                // suggestions reload. Clearing several characters at once does not reload them.
                if (start == 0 && before == 1) {
                    DictionaryActivity.loadSuggestionsForActivity(dictionaryActivity);
                }

                return;
            }

            dictionaryActivity.backSearchView.setVisibility(View.INVISIBLE);
            // Text filled in by choosing a completion is not searched again.
            if (textView.isPerformingCompletion()) {
                return;
            }

            String query = text.toString();
            if (query != null && !query.isEmpty()) {
                // A leading space, quote or listed mark is stripped below. setText fires this
                // watcher again, so several leading marks go one per pass.
                if (!query.startsWith(" ") && !query.startsWith("'") && !query.startsWith("\"") && !query.startsWith(";") && !query.startsWith(",") && !query.startsWith(":") && !query.startsWith("?") && !query.startsWith("!")) {
                    dictionaryActivity.clearActionView.setVisibility(View.VISIBLE);
                    // A saved tab of -1 turns suggestions off.
                    if (DictionaryActivity.getSavedTab(dictionaryActivity) == -1) {
                        return;
                    } else if (query.length() < DictionaryActivity.getStoredTab(dictionaryActivity)) {
                        return;
                    } else if (dictionaryActivity.pager == null) {
                        return;
                    } else {
                        if (dictionaryActivity.pager.l() == DictionaryActivity.TAB_SEARCH_WORD) {
                            if (dictionaryActivity.wordPresenter != null) {
                                dictionaryActivity.wordPresenter.searchWord(query);
                            }

                            return;
                        } else if (dictionaryActivity.pager.l() == DictionaryActivity.TAB_SEARCH_MEANING) {
                            if (dictionaryActivity.suggestionPresenter != null) {
                                dictionaryActivity.suggestionPresenter.searchWord(query);
                            }

                            return;
                        } else {
                            // The database is opened on first need and kept on the activity. If
                            // opening fails, the query is dropped.
                            if (dictionaryActivity.database == null) {
                                dictionaryActivity.database = DictionaryUtils.openDatabase(dictionaryActivity.getApplicationContext());
                            }

                            if (dictionaryActivity.database == null) {
                                return;
                            } else if (DictionaryActivity.getSavedTab(dictionaryActivity) == -1) {
                                return;
                            } else {
                                // The task is kept in adapterHolder so the next edit can cancel
                                // it. Results return through ActivityCallbacks kind 6.
                                dictionaryActivity.adapterHolder = new SuggestionTask(dictionaryActivity.database, view, DictionaryActivity.getSavedTab(dictionaryActivity), dictionaryActivity.maxSuggestions, dictionaryActivity, new ActivityCallbacks(this, 6));
                                dictionaryActivity.adapterHolder.execute(new Void[0]);
                            }
                        }
                    }
                } else {
                    // Drop a leading space or punctuation mark
                    textView.setText(query.substring(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    SearchTextWatcher(DictionaryActivity activity, AutoCompleteTextView view) {
        this.activity = activity;
        this.view = view;
    }
}
