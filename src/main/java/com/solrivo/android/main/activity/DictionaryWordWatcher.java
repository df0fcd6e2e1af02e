/*
 * Watches the dictionary dialog's word field. Each change refreshes the word clear button, then
 * either resets the dialog for blank input or hands the text to a background MultiTaskRunnable.
 * Nothing runs unless the text, dialogView and both buttons are non-null.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

final class DictionaryWordWatcher implements TextWatcher {

    DictionaryWordWatcher(DictionaryActivity activity, TextView addButton, TextView clearButton, EditText existingWordTextView) {
        this.activity = activity;
        this.addButton = addButton;
        this.clearButton = clearButton;
        this.existingWord = existingWordTextView;
    }

    final DictionaryActivity activity;
    final TextView addButton, clearButton;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && activity.dialogView != null && addButton != null && clearButton != null) {
            // when typing events are occurring on word field
            try {
                activity.updateClearButton(activity.dialogView.findViewById(R.id.addUpdateclear_word), s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
            check if given string is empty
             */
            if (s.toString().trim().isEmpty()) {
                existingWord.setText("");
                clearButton.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                addButton.setBackground(activity.getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                clearButton.setTextColor(activity.getResources().getColor(DictionaryUtils.getThemeColor(activity, 1)));
                addButton.setTextColor(activity.getResources().getColor(DictionaryUtils.getThemeColor(activity, 1)));
            } else {
                // A new thread is started for every non-blank change, with task code 11 and this
                // watcher passed along.
                Thread thread = new Thread(new MultiTaskRunnable(11, this, s));
                thread.start();
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    final EditText existingWord;
}
