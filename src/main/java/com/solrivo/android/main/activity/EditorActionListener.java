/*
 * Handles the keyboard's submit actions for the dictionary search field. On the two search tabs it
 * shows the search panel and closes any open dialog. It always returns false, because the finally
 * block's return overrides every other return and any exception.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

final class EditorActionListener implements TextView.OnEditorActionListener{
    final DictionaryActivity activity;
    final EditText text;

    /**
     * Time in milliseconds of the last accepted search. It starts at 0, so the first submit always
     * passes the throttle.
     */
    long lastClickTime;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DictionaryActivity dictionaryActivity = activity;
        EditText editText = text;

        try {
            // Done, Go and Search actions always pass. Any other action passes only when its key
            // event is Enter.
            if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }

            if (dictionaryActivity.pager.getCurrentItem() != DictionaryActivity.TAB_SEARCH_WORD && dictionaryActivity.pager.getCurrentItem() != DictionaryActivity.TAB_SEARCH_MEANING) {
                // Outside the two search tabs, an open dialog is closed and its content loaded.
                // Otherwise the capitalised text is searched.
                if (dictionaryActivity.dismissDialog()) {
                    dictionaryActivity.loadContent();
                } else {
                    if (dictionaryActivity.searchPresenter == null) {
                        return false;
                    }

                    // Ignore repeated submits within one second
                    if (System.currentTimeMillis() - lastClickTime < 1000L) {
                        return false;
                    }

                    // The stamp is taken before searching. A submit 600 ms later is dropped even
                    // if this search fails, while one 1000 ms later is accepted.
                    lastClickTime = System.currentTimeMillis();
                    dictionaryActivity.searchPresenter.searchWord(DictionaryUtils.capitalizeWord(editText.getText().toString()));
                }
            } else {
                dictionaryActivity.showSearchPanel();
                // The panel is shown before the dialog check, so it appears even when no dialog
                // was open.
                if (dictionaryActivity.dismissDialog()) {
                    dictionaryActivity.loadContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Overrides every return above, so the action is never reported as consumed.
            return false;
        }
    }

    EditorActionListener(DictionaryActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
}
