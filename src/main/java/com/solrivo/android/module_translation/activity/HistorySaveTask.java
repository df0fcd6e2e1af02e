/*
 * Depending on mode, either saves a translation pair to the history table or shows translated text
 * in a view. In mode 0 it stores the trimmed text of the given view, the translated text, both
 * selected language codes and the current time through the activity's database. Any other mode
 * only sets the translated text on the view.
 */
package com.solrivo.android.module_translation.activity;

import android.content.ContentValues;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

final class HistorySaveTask implements Runnable {
    public final int mode;
    public HistorySaveTask(TranslationActivity activity, TextView firstLanguageTextView, String translatedText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.textView = firstLanguageTextView;
        this.text = translatedText;
    }

    @Override
    public final void run() {
        WordDatabase wordDatabase;
        String languagesPosition;
        TextView textview;
        switch (mode) {
            case 0:
                wordDatabase = activity.databaseHelper;
                String textContent = textView.getText().toString().trim();
                String languagesPosition1 = DictionaryUtils.getDefaultLanguage(activity, activity.languages);
                languagesPosition = DictionaryUtils.pickLanguage(activity, activity.languages);
                // No row is inserted when either text is blank after trimming or the activity has
                // no database yet, so a half-empty history entry is never stored; for example, a
                // source text of "  " saves nothing.
                if (!(textContent == null || text == null || wordDatabase == null || textContent.trim().isEmpty() || text.trim().isEmpty())) {
                    ContentValues values = new ContentValues();
                    values.put("lang1", languagesPosition1);
                    values.put("sent1", textContent);
                    values.put("lang2", languagesPosition);
                    values.put("sent2", text);
                    Long savingTime = System.currentTimeMillis();
                    values.put("ins_time", savingTime);
                    try {
                        // An insert failure is printed and then dropped, so the task does not
                        // throw into the thread that runs it.
                        wordDatabase.insert("tbl_translation", values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                textview = textView;
                textview.setText(text);
                break;
        }
    }

    final TranslationActivity activity;
    final TextView textView;
    final String text;

}
