/*
 * Runs WordSearchActivity database work chosen by step and reports back on the UI thread. Step 0
 * loads categories and then runs DbFixTask 6. Step 1 posts RecordCheckRunnable 0 or 1 depending on
 * canSaveRecord. Any other step adds the topic column, inserts a game record for the resolved
 * topic, trims old records and then runs DbFixTask 7.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class WordSearchTask implements Runnable {
    public final int step;
    final WordSearchActivity activity;

    public WordSearchTask(WordSearchActivity wordSearchActivity, int i) {
        this.step = i;
        this.activity = wordSearchActivity;
    }

    @Override
    public final void run() {
        int i = this.step;
        WordSearchActivity wordSearchActivity = this.activity;
        switch (i) {
            case 0:
                WordSearchActivity.loadCategories(wordSearchActivity);
                DbFixTask postCreateTask = new DbFixTask(this, 6);
                wordSearchActivity.runOnUiThread(postCreateTask);
                return;
            case 1:
                boolean hasSaved = WordSearchActivity.canSaveRecord(wordSearchActivity);
                if (hasSaved) {
                    wordSearchActivity.runOnUiThread(new RecordCheckRunnable(this, 0));
                    return;
                } else {
                    wordSearchActivity.runOnUiThread(new RecordCheckRunnable(this, 1));
                    return;
                }
            default:
                wordSearchActivity.database.execSQL("alter table wrd_search ADD topic integer default 0");
                String status = l_2.z(wordSearchActivity, "k52", null);
                // The topic number comes from resolveTopic, using the value stored under "k52",
                // and is written into the new record.
                int s = DictionaryUtils.resolveTopic(wordSearchActivity, wordSearchActivity.database, status);
                ContentValues values = WordSearchActivity.buildRecordValues(wordSearchActivity, s);
                // The returned row id is kept in startTime.
                long rowId = wordSearchActivity.database.insert("wrd_search", values);
                wordSearchActivity.startTime = rowId;
                String where = WordSearchActivity.getWhereClause(wordSearchActivity);
                String query = "select count(_id) from wrd_search where " + where;
                int count = DictionaryUtils.queryCount(wordSearchActivity.database, query);
                // keep at most 15 records per topic, dropping the slowest one
                if (count > 15) {
                    String where2 = WordSearchActivity.getWhereClause(wordSearchActivity);
                    // The subquery picks the single row with the highest duration among the rows
                    // matching the same filter. Because the count is taken after the insert, one
                    // deletion per save is enough: 16 rows become 15.
                    String query2 = "DELETE FROM wrd_search where _id = (select _id from wrd_search where " + where2 + " ORDER BY duration desc limit 1)";
                    wordSearchActivity.database.execSQL(query2);
                }

                DbFixTask fixTask = new DbFixTask(this, 7);
                wordSearchActivity.runOnUiThread(fixTask);
        }
    }
}
