package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

/**
 * Mode 0 watches the quote field and mode 1 the meaning field of the QuotesActivity dialog. Other
 * modes watch the ActivitySettings search box, so activity must match the mode.
 */
final class SearchTextWatcher implements TextWatcher {

    public final int mode;

    public SearchTextWatcher(AppCompatActivity quotesActivity, int mode) {
        this.activity = quotesActivity;
        this.mode = mode;
    }
    final AppCompatActivity activity;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (mode) {
            case 0:
                // Does nothing until the dialog exists and has both the add and update buttons.
                if (charSequence != null && ((com.solrivo.android.main.activity.QuotesActivity) activity).dialogView != null) {
                    TextView tvUpdate = (TextView) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.tv_update);
                    TextView tvAdd = (TextView) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.tv_add);
                    if (tvUpdate != null && tvAdd != null) {
                        try {
                            ((QuotesActivity) activity).updateClearButton(((QuotesActivity) activity).dialogView.findViewById(R.id.addUpdateclear_word), charSequence);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Whitespace-only text clears the meaning field and resets both buttons to
                        // the bordered style. Other text starts the author lookup on its own
                        // thread, keeping the query off the UI thread.
                        if (charSequence.toString().trim().isEmpty()) {
                            ((EditText) ((QuotesActivity) SearchTextWatcher.this.activity).dialogView.findViewById(R.id.et_meaning)).setText("");
                            tvAdd.setBackground(((QuotesActivity) SearchTextWatcher.this.activity).getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                            tvUpdate.setBackground(((QuotesActivity) SearchTextWatcher.this.activity).getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                            tvAdd.setTextColor(((QuotesActivity) SearchTextWatcher.this.activity).getResources().getColor(DictionaryUtils.getThemeColor((QuotesActivity) SearchTextWatcher.this.activity, 1)));
                            tvUpdate.setTextColor(((QuotesActivity) SearchTextWatcher.this.activity).getResources().getColor(DictionaryUtils.getThemeColor((QuotesActivity) SearchTextWatcher.this.activity, 1)));
                        } else {
                            Thread lookup = new Thread(new QuoteAuthorLookup(this, charSequence, tvAdd, tvUpdate));
                            lookup.start();
                        }
                    }
                }
                break;
            case 1:
                try {
                    ((QuotesActivity) activity).updateClearButton(((QuotesActivity) activity).dialogView.findViewById(R.id.addUpdateclear_meaning), charSequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Non-empty text hides the back button. Empty text hides the clear button and
                    // shows back again. Any exception is only logged.
                    if (charSequence != null && charSequence.length() != 0) {
                        ((ActivitySettings) activity).findViewById(R.id.tv_right_back).setVisibility(View.INVISIBLE);
                        // Skipped while the field is inserting an autocomplete choice.
                        if (!ActivitySettings.getSearchText((ActivitySettings) activity).isPerformingCompletion()) {
                            String was = charSequence.toString();
                            if (was == null || was.isEmpty()) {
                                return;
                            }
                            // Drops one leading space or punctuation mark. setText fires this
                            // watcher again, so " ,word" becomes ",word" and then "word". The
                            // clear button shows only once the text starts with another character.
                            if (was.startsWith(" ") || was.startsWith("'") || was.startsWith("\"")
                                    || was.startsWith(";") || was.startsWith(",") || was.startsWith(":") || was.startsWith("?") || was.startsWith("!")) {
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


    @Override
    public void afterTextChanged(Editable s) {
    }
}
