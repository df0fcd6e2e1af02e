/*
 * Hides the soft keyboard for any editor action of the chapter search field and leaves the text
 * unchanged.
 */
package com.dalmelia.android.tool.grammar;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

/** The search key of the chapter search: the list is already filtered, so the keyboard goes away. */
final class GrammarEditorActionListener implements TextView.OnEditorActionListener {
    final GrammarAdvanceActivity activity;

    GrammarEditorActionListener(GrammarAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns true for every actionId, so the action counts as handled and the default IME
        // behaviour does not run.
        DictionaryUtils.hideKeyboard(view, activity);
        return true;
    }
}
