/*
 * Drives live lookup from a text field. In dictionary mode each change cancels the running
 * SuggestionTask and toggles the clear and back buttons. It strips one leading mark by resetting
 * the text, and sends queries long enough for the current tab to the word presenter, the meaning
 * presenter, or a new SuggestionTask. The quotes modes maintain the dialog's clear buttons and its
 * add and update buttons, and the settings mode toggles the settings search's clear and back
 * buttons.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.solrivo.android.main.utility.DictionaryUtils;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.tithi.android.kannada.R;

import app.ui.list.SuggestionTask;

/**
 * Runs on every edit of the search box. It cancels the pending suggestion task and then routes the
 * query by the current tab.
 * Built with a mode instead, it watches the fields named at onModeTextChanged.
 */
final class SearchTextWatcher implements TextWatcher{
    /**
     * This is a DictionaryActivity when view is set. Otherwise it is a QuotesActivity for modes 0
     * and 1, or an ActivitySettings for any other mode.
     */
    final AppCompatActivity activity;
    /**
     * Null selects mode handling. Non-null selects dictionary handling, which casts activity to
     * DictionaryActivity.
     */
    final AutoCompleteTextView view;
    /**
     * Set to -1 by the dictionary constructor, where it is never read.
     */
    public final int mode;

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (view == null) {
            onModeTextChanged(text, start, before, count);
            return;
        }
        final AutoCompleteTextView textView = view;
        final DictionaryActivity dictionaryActivity = (DictionaryActivity) activity;

        try {
            // Cancelling first means a task started for earlier text is dropped before any new
            // search begins.
            if (dictionaryActivity.adapterHolder != null) {
                dictionaryActivity.adapterHolder.cancel(true);
                dictionaryActivity.adapterHolder = null;
            }

            if (text == null || text.length() == 0) {
                dictionaryActivity.clearActionView.setVisibility(View.INVISIBLE);
                dictionaryActivity.backSearchView.setVisibility(View.VISIBLE);
                // Default suggestions reload only when the emptying edit deleted one character at
                // position 0, as when backspacing "a" to "". Clearing several characters at once
                // does not reload them.
                if (start == 0 && before == 1) {
                    DictionaryActivity.loadSuggestionsForActivity(dictionaryActivity);
                }

                return;
            }

            dictionaryActivity.backSearchView.setVisibility(View.INVISIBLE);
            // Text inserted by choosing a completion is not searched again.
            if (textView.isPerformingCompletion()) {
                return;
            }

            String query = text.toString();
            if (query != null && !query.isEmpty()) {
                // The checked leading characters are space, single and double quote, semicolon,
                // comma, colon, question mark and exclamation mark. A match goes to the else
                // branch, which drops only the first character, so " cat" becomes "cat".
                if (!query.startsWith(" ") && !query.startsWith("'") && !query.startsWith("\"") && !query.startsWith(";") && !query.startsWith(",") && !query.startsWith(":") && !query.startsWith("?") && !query.startsWith("!")) {
                    dictionaryActivity.clearActionView.setVisibility(View.VISIBLE);
                    // A saved tab of -1 stops all searching. The query must also be at least
                    // getStoredTab characters long: a value of 2 skips "a" but searches "ab".
                    if (DictionaryActivity.getSavedTab(dictionaryActivity) == -1) {
                        return;
                    } else if (query.length() < DictionaryActivity.getStoredTab(dictionaryActivity)) {
                        return;
                    } else if (dictionaryActivity.pager == null) {
                        return;
                    } else {
                        // The word and meaning tabs search directly through their presenters,
                        // while any other tab needs the database and a SuggestionTask.
                        if (dictionaryActivity.pager.getCurrentItem() == DictionaryActivity.TAB_SEARCH_WORD) {
                            if (dictionaryActivity.wordPresenter != null) {
                                dictionaryActivity.wordPresenter.searchWord(query);
                            }

                            return;
                        } else if (dictionaryActivity.pager.getCurrentItem() == DictionaryActivity.TAB_SEARCH_MEANING) {
                            if (dictionaryActivity.suggestionPresenter != null) {
                                dictionaryActivity.suggestionPresenter.searchWord(query);
                            }

                            return;
                        } else {
                            // The database is opened lazily with the application context and
                            // cached on the activity for later edits.
                            if (dictionaryActivity.wordDatabase == null) {
                                dictionaryActivity.wordDatabase = DictionaryUtils.openDatabase(dictionaryActivity.getApplicationContext());
                            }

                            if (dictionaryActivity.wordDatabase == null) {
                                return;
                            } else if (DictionaryActivity.getSavedTab(dictionaryActivity) == -1) {
                                return;
                            } else {
                                // The task is kept in adapterHolder so the next edit can cancel
                                // it. ActivityCallbacks kind 6 hands its results to
                                // showSuggestionList through this watcher's activity.
                                dictionaryActivity.adapterHolder = new SuggestionTask(dictionaryActivity.wordDatabase, view, DictionaryActivity.getSavedTab(dictionaryActivity), dictionaryActivity.maxSuggestions, dictionaryActivity, new ActivityCallbacks(this, 6));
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
            // An exception from any branch is logged, and the text stays as typed.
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
        this.mode = -1;
    }

    public SearchTextWatcher(AppCompatActivity quotesActivity, int mode) {
        this.activity = quotesActivity;
        this.view = null;
        this.mode = mode;
    }
    /**
     * Dispatches on mode, casting activity to QuotesActivity for modes 0 and 1 and to
     * ActivitySettings otherwise.
     */
    private void onModeTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (mode) {
            case 0:
                // Mode 0 acts only when the dialog view and both its add and update buttons exist.
                if (charSequence != null && ((com.solrivo.android.main.activity.QuotesActivity) activity).dialogView != null) {
                    TextView tvUpdate = (TextView) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.tv_update);
                    TextView tvAdd = (TextView) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.tv_add);
                    if (tvUpdate != null && tvAdd != null) {
                        try {
                            ((QuotesActivity) activity).updateClearButton(((QuotesActivity) activity).dialogView.findViewById(R.id.addUpdateclear_word), charSequence);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Blank or whitespace-only text clears the meaning field and resets both
                        // buttons to the bordered background and theme colour 1. Other text starts
                        // a QuoteAuthorLookup with both buttons.
                        if (charSequence.toString().trim().isEmpty()) {
                            ((EditText) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.et_meaning)).setText("");
                            tvAdd.setBackground(((QuotesActivity) SearchTextWatcher.this.activity).getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                            tvUpdate.setBackground(((QuotesActivity) SearchTextWatcher.this.activity).getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                            tvAdd.setTextColor(((QuotesActivity) SearchTextWatcher.this.activity).getResources().getColor(DictionaryUtils.getThemeColor((QuotesActivity) SearchTextWatcher.this.activity, 1)));
                            tvUpdate.setTextColor(((QuotesActivity) SearchTextWatcher.this.activity).getResources().getColor(DictionaryUtils.getThemeColor((QuotesActivity) SearchTextWatcher.this.activity, 1)));
                        } else {
                            // Each non-blank edit starts its own thread, and none is cancelled
                            // here, so several lookups can run at once.
                            Thread lookup = new Thread(new QuoteAuthorLookup(this, charSequence, tvAdd, tvUpdate));
                            lookup.start();
                        }
                    }
                }
                break;
            case 1:
                // Mode 1 only updates the meaning field's clear button. A missing dialog view
                // throws into the catch.
                try {
                    ((QuotesActivity) activity).updateClearButton(((QuotesActivity) activity).dialogView.findViewById(R.id.addUpdateclear_meaning), charSequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Non-empty text hides the back button and then, unless a completion is in
                    // progress, either strips a leading mark or shows the clear button. Empty text
                    // shows the back button and hides the clear button.
                    if (charSequence != null && charSequence.length() != 0) {
                        ((ActivitySettings) activity).findViewById(R.id.tv_right_back).setVisibility(View.INVISIBLE);
                        if (!ActivitySettings.getSearchText((ActivitySettings) activity).isPerformingCompletion()) {
                            String was = charSequence.toString();
                            if (was == null || was.isEmpty()) {
                                return;
                            }
                            if (was.startsWith(" ") || was.startsWith("'") || was.startsWith("\"")
                                    || was.startsWith(";") || was.startsWith(",") || was.startsWith(":") || was.startsWith("?") || was.startsWith("!")) {
                                // Only one leading mark is removed per change, so "?cat" becomes
                                // "cat".
                                String redux = was.substring(1);
                                ActivitySettings.getSearchText((ActivitySettings) activity).setText(redux);
                            } else {

                                ((ActivitySettings) activity).findViewById(R.id.tv_clear_action).setVisibility(View.VISIBLE);

                            }
                        }
                    } else {

                        ((ActivitySettings) activity).findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
                        ((ActivitySettings) activity).findViewById(R.id.tv_right_back).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
