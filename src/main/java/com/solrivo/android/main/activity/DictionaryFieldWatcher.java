/*
 * Reacts to typing in the dictionary dialog, with fieldType picking the field. Type 0 only
 * refreshes the meaning clear button. Type 1 handles the word field, and type 2 or above handles
 * the meaning field, and both of these also mark the active field through Boolean view tags and
 * rerun the custom search. Only onTextChanged does any work.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tithi.android.kannada.R;

final class DictionaryFieldWatcher implements TextWatcher {

    public DictionaryFieldWatcher(DictionaryActivity activity, int fieldType) {
        this.fieldType = fieldType;
        this.activity = activity;
    }

    final DictionaryActivity activity;
    public final int fieldType;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (fieldType) {
            case 0:
                try {
                    activity.updateClearButton(activity.dialogView.findViewById(R.id.addUpdateclear_meaning), s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    activity.updateClearButton(activity.dialogView.findViewById(R.id.addUpdateclear_word), s);
                    // The word field is tagged true and the meaning field false before
                    // refreshCustomSearch runs, marking the word field as the one that changed.
                    activity.dialogView.findViewById(R.id.et_word).setTag(true);
                    activity.dialogView.findViewById(R.id.et_meaning).setTag(false);
                    DictionaryActivity.refreshCustomSearch(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Unlike case 1, this case checks dialogView first, and only the clear-button
                // update is inside try, so a failure while tagging the views reaches the caller.
                if (activity.dialogView != null) {
                    try {
                        activity.updateClearButton(activity.dialogView.findViewById(R.id.addUpdateclear_meaning), s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.dialogView.findViewById(R.id.et_word).setTag(false);
                    activity.dialogView.findViewById(R.id.et_meaning).setTag(true);
                    DictionaryActivity.refreshCustomSearch(activity);
                }
                break;
        }
    }

}
