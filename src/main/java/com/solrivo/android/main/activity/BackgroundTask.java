/*
 * Runs one of several jobs chosen by step, and each job expects particular runtime types in
 * activity, input and extra. Step 0 writes word-matching game data from the activity's
 * WordDatabase to a File and posts UiActionRunnable action 11 through the activity's Handler. Step
 * 1 turns a JSON object into a HistoryEntry and merges it into the sharing screen's device
 * adapter. Step 2 stores an edited meaning in several word tables and then posts UI refreshes. Any
 * other step checks whether the selected list word is a favorite and passes the answer to a
 * MenuInflateRunnable.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.BaseWordAdapter;
import app.boggle.TreeWriter;
import database.WordDatabase;
import model.HistoryEntry;
import model.WordEntry2;

final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value falls to
     * the favorite-lookup default.
     */
    public final int step;
    /**
     * Must be an ActivityWordMatching for step 0, a DataSharingActivity for step 1, and a
     * DictionaryActivity for step 2 and the default; any other type throws ClassCastException when
     * cast.
     */
    final AppCompatActivity activity;
    /**
     * A TreeWriter, a JSONObject, the definition String or a BaseWordAdapter, depending on step.
     */
    final Object input;
    /**
     * The output File for step 0, or the String passed as HistoryEntry's third argument for step
     * 1, or the word key for step 2; the default branch ignores it.
     */
    final Object extra;

    /**
     * The argument order differs from the field names: target is stored in input and payload in
     * extra.
     */
    public BackgroundTask(AppCompatActivity activity, Object target, Object payload, int step) {
        this.step = step;
        this.activity = activity;
        this.input = target;
        this.extra = payload;
    }

    @Override
    public final void run() {
        int step = this.step;
        Object payload = this.extra;
        Object target = this.input;
        AppCompatActivity context = this.activity;
        switch (step) {
            case 0:
                {
                    // OutOfMemoryError is an Error and not an Exception, so it needs its own
                    // catch. Both failure paths show a message through MultiTaskRunnable 3 and
                    // return, so action 11 is posted only after a successful write.
                    try {
                        TreeWriter treeWriter = (TreeWriter) target;
                        WordDatabase wordDatabase = ((ActivityWordMatching) context).wordDatabase;
                        File fileOut = (File) payload;
                        TreeWriter.write(wordDatabase, fileOut);
                    } catch (Exception ex) {
                        Activity matchContext = (ActivityWordMatching) context;
                        String msg = "Error occured while trying to build game data";
                        matchContext.runOnUiThread(new MultiTaskRunnable(3, matchContext, msg));
                        return;
                    } catch (OutOfMemoryError ex) {
                        Activity matchContext = (ActivityWordMatching) context;
                        String msg = "Not enough memory to build game data";
                        matchContext.runOnUiThread(new MultiTaskRunnable(3, matchContext, msg));
                        return;
                    }

                    // Action 11 dismisses and clears the progress dialog, then builds the game
                    // views.
                    UiActionRunnable uiRunnable = new UiActionRunnable(this, 11);
                    ActivityWordMatching.getHandler((ActivityWordMatching) context).post(uiRunnable);
                    return;
                }
            case 1:
                // The finally block runs clearExpired both after a successful merge and after a
                // JSONException, so expired entries are dropped even when the message is
                // malformed.
                try {
                    // getString and getInt throw JSONException if a key is missing or cannot be
                    // converted; in that case nothing is added.
                    HistoryEntry item = new HistoryEntry(((JSONObject) target).getString("model"), ((JSONObject) target).getInt("device_id"),
                            (String) payload, ((JSONObject) target).getInt("history"), ((JSONObject) target).getInt("favorite"),
                            ((JSONObject) target).getInt("logview"));
                    DataSharingActivity shareActivity = ((DataSharingActivity) context);
                    // containsItem decides whether the entry replaces an existing one or is
                    // appended.
                    if (shareActivity.deviceAdapter.containsItem(item)) {
                        shareActivity.deviceAdapter.updateItem(item);
                    } else {
                        shareActivity.deviceAdapter.addItem(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ((DataSharingActivity) context).deviceAdapter.clearExpired();
                }
                return;
            case 2:
                {
                    DictionaryActivity dictActivity = (DictionaryActivity) context;
                    // Opens the database if needed before any statement below runs.
                    DictionaryUtils.ensureDatabaseOpen(dictActivity, dictActivity.wordDatabase);
                    WordDatabase database = dictActivity.wordDatabase;
                    String defText = (String) target;
                    String key = (String) payload;
                    // Doubles each single quote so the text fits in a SQL string literal. For
                    // example, it's becomes it''s. A null definition is concatenated as the text
                    // null.
                    String escapedDef = defText == null ? null : defText.replace("'", "''");
                    Cursor cursor = database.rawQuery("update words set meaning='" + escapedDef + "',add_update=1 where word ='"
                            + DictionaryUtils.escapeSql(DictionaryUtils.normalizeWord(key)) + "'");
                    // DictionaryActionRunnable 0 is posted only when rawQuery returned a cursor.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        dictActivity.runOnUiThread(new DictionaryActionRunnable(this, 0));
                        cursor.close();
                    }

                    // These three tables are matched on the raw key and not on the normalized word
                    // used for the words table. The word column is also set back to the key.
                    WordDatabase database2 = dictActivity.wordDatabase;
                    ContentValues values = new ContentValues();
                    values.put("word", key);
                    values.put("b_meaning", defText);
                    database2.update("wn_history_new", values, "word='" + DictionaryUtils.escapeSql(key) + "'");
                    database2.update("wn_lwp_new", values, "word='" + DictionaryUtils.escapeSql(key) + "'");
                    database2.update("wn_word_of_day", values, "word='" + DictionaryUtils.escapeSql(key) + "'");

                    // This branch runs only for a non-null definition, and only when the stored
                    // value for "k44" equals the key.
                    if (defText != null && l_2.z(dictActivity, "k44", "").equals(key)) {
                        l_2.T(dictActivity, "k45", defText);
                    }

                    // Each table in which the word also appears gets its own UI refresh (actions
                    // 1, 2 and 3). Action 4 is posted last, in every case.
                    if (DictionaryUtils.isFavorite(dictActivity.wordDatabase, key)) {
                        dictActivity.runOnUiThread(new DictionaryActionRunnable(this, 1));
                    }

                    if (DictionaryUtils.existsInTable(dictActivity.wordDatabase, key, "wn_history_new")) {
                        dictActivity.runOnUiThread(new DictionaryActionRunnable(this, 2));
                    }

                    if (DictionaryUtils.existsInTable(dictActivity.wordDatabase, key, "wn_word_of_day")) {
                        dictActivity.runOnUiThread(new DictionaryActionRunnable(this, 3));
                    }

                    // The current word is fetched here, before the UI post, and only when a search
                    // presenter exists.
                    if (dictActivity.searchPresenter != null) {
                        WordEntry2 wordEntry = DictionaryUtils.getCurrentWord(dictActivity, dictActivity.wordDatabase);
                        dictActivity.runOnUiThread(new MultiTaskRunnable(13, this, wordEntry));
                    }
                    dictActivity.runOnUiThread(new DictionaryActionRunnable(this, 4));
                    return;
                }
            default:
                {
                    // Reads the word at the activity's selectedPosition and does the favorite
                    // lookup inside run. Only the boolean result goes to the UI thread.
                    BaseWordAdapter listAdapter = (BaseWordAdapter) target;
                    DictionaryActivity dictActivity3 = (DictionaryActivity) context;
                    String key2 = listAdapter.getItem(dictActivity3.selectedPosition).getWord();
                    boolean flag = DictionaryUtils.isFavorite(dictActivity3.wordDatabase, key2);
                    dictActivity3.runOnUiThread(new MenuInflateRunnable(this, flag, 1));
                    return;
                }
        }
    }
}
