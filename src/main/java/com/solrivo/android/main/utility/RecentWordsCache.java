/*
 * Holds one shared list of recent history words, newest first, sized by a limit derived from l_2.t
 * with key "K28". The constructor fills it from wn_history_new by insertion time. addWord moves or
 * inserts a word at the front and trims the tail, and getWords returns the live list.
 */
package com.solrivo.android.main.utility;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.internal.consent_sdk.l_2;

import java.util.ArrayList;

import database.WordDatabase;

public final class RecentWordsCache
{
    private static RecentWordsCache instance;

    public static RecentWordsCache getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (WordDatabase.class)
            {
                if (instance == null)
                {
                    instance = new RecentWordsCache(context);
                }
            }
        }
        return instance;
    }

    private RecentWordsCache(Context context)
    {
        this.context = context;

        recentWords = new ArrayList();

        WordDatabase db = WordDatabase.getInstance(context);

        if (db != null)
        {
            // limit is (result + 1) * 5, so a result of 0 gives 5 and a result of 2 gives 15; it
            // is concatenated into the query as the LIMIT value.
            int limit = (l_2.t(this.context, 0, "K28") + 1) * 5;
            String query = "select word from wn_history_new order by ins_time desc limit " + limit;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(query);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cursor != null)
            {
                try {
                    while (cursor.moveToNext())
                    {
                        recentWords.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                cursor.close();
            }
        }
    }

    Context context;
    private ArrayList recentWords;

    public final void addWord(String word) {
        if (word != null && !word.trim().isEmpty()) {
            if (recentWords == null) {
                return;
            }
            int limit = (l_2.t(context, 0, "K28") + 1) * 5;
            try {
                recentWords.remove(word);
                recentWords.add(0, word);
                // remove(int) drops the item at index limit; with limit 5 and six words after the
                // insert the oldest goes, while with five or fewer it throws
                // IndexOutOfBoundsException, which is swallowed. Only one item is trimmed per
                // call.
                recentWords.remove(limit);
            } catch (Exception e) {
            }
        }
    }

    public final ArrayList getWords()
    {
        return recentWords;
    }
}
