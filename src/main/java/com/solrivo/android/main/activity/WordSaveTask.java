/*
 * Saves one word for DictionaryActivity. It makes sure the activity's database is open, normalizes
 * the word, and inserts it with its meaning and index through DictionaryUtils.insertWord. Nothing
 * is posted back afterwards.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

final class WordSaveTask implements Runnable {
    final DictionaryActivity activity;
    final String word;
    final String meaning;
    final int index;

    WordSaveTask(DictionaryActivity dictionaryActivity, String str, String str2, int i) {
        this.activity = dictionaryActivity;
        this.word = str;
        this.meaning = str2;
        this.index = i;
    }

    @Override
    public final void run() {
        DBhandlerActivity dBhandlerActivity = this.activity;
        DictionaryUtils.ensureDatabaseOpen(dBhandlerActivity, dBhandlerActivity.wordDatabase);
        WordDatabase wordDatabase = dBhandlerActivity.wordDatabase;
        // Only the word is normalized; the meaning is stored as given.
        String normalized = DictionaryUtils.normalizeWord(this.word);
        DictionaryUtils.insertWord(wordDatabase, normalized, this.meaning, this.index);
    }
}
