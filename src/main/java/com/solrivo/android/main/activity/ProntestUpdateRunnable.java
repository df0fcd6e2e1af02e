/*
 * Performs one step of a spoken word test on an ActivityProntest, chosen by kind. Kind 1 loads a
 * random set of word and meaning pairs into wordList and then calls
 * ActivityCallbacks.onTestSetReady, whether or not the query ran. Kinds 2 to 5 update views: the
 * life bars, the current word, the preview and the score. Any other kind ends the round with a
 * score toast and reloads words. Kinds that touch views must run on the UI thread.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import database.WordDatabase;
import model.WordEntry2;

final class ProntestUpdateRunnable implements Runnable{
    final ActivityProntest activity;
    public final int kind;
    @Override
    public final void run(){
        final int kind = this.kind;
        final ActivityProntest prontest = this.activity;
        switch(kind){
            case 0:
                ActivityProntest.refreshLife(prontest);
                return;
            case 1:
                {
                    WordDatabase database = prontest.wordDatabase;
                    // Set size and source come from l_2.t, with defaults 20 and 0. A limit of 0
                    // skips the query but still leaves an empty list.
                    int limit = l_2.t(prontest,20,"a26");
                    ActivityCallbacks callbacks = new ActivityCallbacks(this,1);
                    int source = l_2.t(prontest,0,"a24");
                    // wordList is replaced before querying, so kind 3 sees an empty list rather
                    // than stale words when nothing loads.
                    prontest.wordList = new ArrayList();
                    if (database != null && limit != 0) {
                        byte[] keyBytes = DictionaryUtils.KEY_BYTES;
                        String column = "meaning";
                        String table = "words";
                        String condition = " where speciality='1'";
                        // Source 0 reads speciality words from words.meaning. Sources 1, 2 and any
                        // other value read b_meaning from the history, lwp and word-of-day tables,
                        // skipping empty meanings.
                        if (source != 0) {
                            column = "b_meaning";
                            condition = " where b_meaning!=''";
                            if (source == 1) {
                                table = "wn_history_new";
                            } else if (source == 2) {
                                table = "wn_lwp_new";
                            } else {
                                table = "wn_word_of_day";
                            }
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT word,");
                        builder.append(column);
                        builder.append(" FROM ");
                        builder.append(table);
                        builder.append(condition);
                        // Example: source 2 with limit 20 builds SELECT word,b_meaning FROM
                        // wn_lwp_new where b_meaning!='' ORDER BY RANDOM() LIMIT 20.
                        String select = builder.toString();
                        StringBuilder queryBuilder = new StringBuilder();
                        queryBuilder.append(select);
                        queryBuilder.append(" ORDER BY RANDOM() LIMIT ");
                        queryBuilder.append(limit);
                        Cursor cursor = database.query(queryBuilder.toString());
                        ArrayList words = prontest.wordList;
                        // A null or empty cursor leaves the list empty.
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                WordEntry2 entry = new WordEntry2(cursor.getString(0), cursor.getString(1));
                                words.add(entry);
                            } while (cursor.moveToNext());
                        }

                        // The callback runs on this runnable's thread and posts the UI update
                        // itself.
                        callbacks.onTestSetReady();
                        return;
                    }

                    callbacks.onTestSetReady();
                    return;
                }
            case 2:
                {
                    // Add or remove the bars that show the remaining lives
                    ViewGroup lifeGroup = (ViewGroup) prontest.findViewById(R.id.life);
                    // Each bar is a tenth of the row's measured width minus 4 dp, so ten bars fit
                    // with their 2 dp margins. For a 500 px row where 4 dp is 8 px, that gives 42
                    // px bars.
                    int measuredWidth = lifeGroup.getMeasuredWidth();
                    int childCount = lifeGroup.getChildCount();

                    // Bars are added from the current count up to life and then trimmed from the
                    // end, so for any life of zero or more the row ends with exactly life
                    // children.
                    for (int i = childCount; i < prontest.life; ++i) {
                        int width = measuredWidth / 10 - DictionaryUtils.dpToPx(prontest.getResources(), 4);
                        View bar = new View(prontest);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, -1);
                        int margin = DictionaryUtils.dpToPx(prontest.getResources(), 2);
                        params.setMargins(margin, margin, margin, margin);
                        bar.setLayoutParams(params);
                        bar.setBackgroundColor(prontest.getResources().getColor(R.color.colorSwitchThumbNormal));
                        lifeGroup.addView(bar);
                    }

                    while (childCount > prontest.life) {
                        --childCount;
                        lifeGroup.removeViewAt(childCount);
                    }

                    return;
                }
            case 3:
                {
                    // Nothing is shown for an unloaded or empty set. currentIndex must lie within
                    // the list.
                    if (prontest.wordList == null || prontest.wordList.size() == 0) {
                        return;
                    }

                    WordEntry2 entry = (WordEntry2) prontest.wordList.get(prontest.currentIndex);
                    TextView wordView = (TextView) prontest.findViewById(R.id.word);
                    TextView meaningView = (TextView) prontest.findViewById(R.id.meaning);
                    wordView.setText(entry.getWord());
                    meaningView.setText(entry.getMeaning());
                    TextView tapView = (TextView) prontest.findViewById(R.id.tap);
                    tapView.setVisibility(View.VISIBLE);
                    tapView.setText("Tap to speak");
                    // The progress view is hidden only once a word is on screen.
                    prontest.progressView.setVisibility(View.GONE);
                    return;
                }
            case 4:
                prontest.findViewById(R.id.preview).setVisibility(View.GONE);
                return;
            case 5:
                ((TextView) prontest.findViewById(R.id.total)).setText(prontest.score + "");
                return;
            default:
                DictionaryUtils.showToast(prontest, 1, "Ended with score: " + prontest.score);
                // The toast reads the score before the words are reloaded.
                ActivityProntest.reloadWords(prontest);
        }
    }

    public ProntestUpdateRunnable(ActivityProntest activity, int kind){
        this.kind = kind;
        this.activity=activity;
    }
}
