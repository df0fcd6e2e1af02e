/*
 * Imports dictionary data for ActivityDBType. It counts the records in the activity's parsed
 * database, imports from sourceDatabase into targetDatabase using the flag and the import options,
 * records the import state for that flag, and finally posts UiActionRunnable action 0, which
 * dismisses the dialog held in this task.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;

final class DbImportTask implements Runnable {
    final ActivityDBType activity;
    final boolean flag;
    final Dialog dialog;

    DbImportTask(ActivityDBType dBhandlerActivity, boolean z, AlertDialog alertDialog) {
        this.activity = dBhandlerActivity;
        this.flag = z;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        ActivityDBType activity = this.activity;
        WordDatabase wordDatabase = activity.sourceDatabase;
        WordDatabase wordDatabase2 = activity.targetDatabase;
        int length = DictionaryUtils.countRecords(activity.parsedDatabase);
        DictionaryUtils.importDatabase(activity, wordDatabase, wordDatabase2, length, this.flag, activity.importOptions);
        // State is saved only after importDatabase returns; if it throws, both the save and the
        // dialog dismissal are skipped.
        DictionaryUtils.saveImportState(activity, this.flag);
        UiActionRunnable dismissDialog = new UiActionRunnable(this, 0);
        activity.runOnUiThread(dismissDialog);
    }
}
