/*
 * Looks up data or starts services for ShareActivity, and hands any database result back through
 * runOnUiThread.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

final class HistoryLoadTask implements Runnable {
    public final int mode;
    final ShareActivity activity;

    public HistoryLoadTask(ShareActivity shareActivity, int mode) {
        this.mode = mode;
        this.activity = shareActivity;
    }

    /**
     * Mode 0 reads the most recent history word; any other mode starts the speech engines.
     */
    public final void run() {
        int mode = this.mode;
        ShareActivity shareActivity = this.activity;
        switch (mode) {
            case 0:
                WordDatabase db = DictionaryUtils.openDatabase(shareActivity);
                String str = null;
                Cursor cursor = null;
                try {
                    // Ordering by ins_time descending with limit 0,1 returns at most the single
                    // newest row, and an empty table leaves str null.
                    cursor = db.query("select word from wn_history_new order by ins_time desc limit 0,1");
                    if (cursor != null && cursor.moveToFirst()) {
                        str = cursor.getString(0);
                    }
                } catch (Exception ignored) {
                    // a failed read skips closing the cursor
                    cursor = null;
                }
                if (cursor != null) {
                    cursor.close();
                }
                // This is posted even when no word was found or the read failed, and in that case
                // it carries null.
                shareActivity.runOnUiThread(new MultiTaskRunnable(22, this, str));
                return;
            default:
                shareActivity.initTextToSpeech();
                return;
        }
    }
}
