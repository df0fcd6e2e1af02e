/*
 * Counts search matches off the UI thread and shows the total as text. doInBackground asks the
 * WordListFragment to count query in mode, honouring exactMatch. onPostExecute, which AsyncTask
 * runs on the UI thread, writes the result into the text view.
 */
package com.solrivo.android.main.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import app.dictionary.WordListFragment;

final class SearchCountTask extends AsyncTask<Void, Void, Integer> {
    TextView resultView;
    String query;
    boolean exactMatch;
    String mode;
    WordListFragment searchDb;

    public SearchCountTask(WordListFragment fragment, TextView textView, String query, boolean exactMatch, String mode) {
        this.resultView = textView;
        this.query = query;
        this.exactMatch = exactMatch;
        this.mode = mode;
        searchDb = fragment;
    }

    @Override
    protected final Integer doInBackground(Void... args) {
        try {
            return searchDb.countMatches(query, mode, exactMatch);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        try {
            // The wording stays singular for every count, so 1 and 12 both end in Search Result.
            // Errors while setting the text are printed and swallowed.
            resultView.setText(result.intValue() + " Search Result");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
