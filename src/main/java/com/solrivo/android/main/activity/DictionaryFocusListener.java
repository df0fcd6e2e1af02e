/*
 * When a dialog field gains focus, points the on-screen keyboard at it, switches the keyboard
 * layout to suit the field, tags the active field and refreshes the custom search. Losing focus
 * does nothing.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.lantavel.KeyboardDictionary;
import com.tithi.android.kannada.R;

final class DictionaryFocusListener implements View.OnFocusChangeListener {

    DictionaryFocusListener(DictionaryActivity activity) {
        this.activity = activity;
    }

    final DictionaryActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            KeyboardDictionary keyboardDictionary = activity.keyboardDictionary;
            // Without a keyboardDictionary nothing else runs, so the tags and the search stay as
            // they were.
            if (keyboardDictionary != null) {
                keyboardDictionary.setCurrentFocussedView(v);
            } else {
                return;
            }
            try {
                // Only et_word gets the English keyboard, and any other focused view is treated as
                // the meaning field; exceptions, such as one from a null dialogView, are
                // swallowed.
                if (activity.dialogView.findViewById(R.id.et_word) == v) {
                    activity.keyboardDictionary.setEnglishKeyboard();
                    activity.dialogView.findViewById(R.id.et_word).setTag(true);
                    activity.dialogView.findViewById(R.id.et_meaning).setTag(false);
                } else {
                    activity.keyboardDictionary.setBanglaKeyboard();
                    activity.dialogView.findViewById(R.id.et_word).setTag(false);
                    activity.dialogView.findViewById(R.id.et_meaning).setTag(true);
                }
                DictionaryActivity.refreshCustomSearch(activity);
            } catch (Exception ignore) {
            }
        }
    }
}
