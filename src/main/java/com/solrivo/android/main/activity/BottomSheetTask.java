/*
 * Runs one database job for a bottom-sheet word entry, chosen by kind, and returns each result to
 * the UI only through runOnUiThread. Kind 0 checks whether the word is in the new list and posts a
 * MenuInflateRunnable that toggles the favourite buttons. Kind 1 deletes the word and posts
 * UiActionRunnable 14. Any other kind saves the word with its meaning and posts the returned
 * WordMatch in MultiTaskRunnable 6.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;
import model.WordEntry2;
import model.WordMatch;

final class BottomSheetTask implements Runnable{
    final BottomSheetActivity activity;
    final WordEntry2 item;
    /**
     * Never read by run. MenuInflateRunnable reads it through this task to toggle the favourite
     * buttons.
     */
    final View view;
    public final int kind;
    @Override
    public final void run(){
        final int kind = this.kind;
        BottomSheetActivity sheetActivity;
        final WordEntry2 entry;
        switch (kind) {
            case 0:
                {
                    sheetActivity = activity;
                    entry = item;
                    String word = entry.getWord();
                    WordDatabase database = DictionaryUtils.openDatabase(sheetActivity);
                    boolean inList = DictionaryUtils.isWordInNewList(database, word);
                    // inList becomes the MenuInflateRunnable's favourite flag, and this task
                    // supplies that runnable's activity and view.
                    sheetActivity.runOnUiThread(new MenuInflateRunnable(this,inList,0));
                    return;
                }
            case 1:
                {
                    sheetActivity = activity;
                    entry = item;
                    String word = entry.getWord();
                    WordDatabase database = DictionaryUtils.openDatabase(sheetActivity);
                    DictionaryUtils.deleteLateWord(database, word);
                    sheetActivity.runOnUiThread(new UiActionRunnable(this, 14));
                    return;
                }
            default:
                {
                    sheetActivity = activity;
                    entry = item;
                    WordDatabase database = DictionaryUtils.openDatabase(sheetActivity);
                    String word = entry.getWord();
                    String meaning = entry.getMeaning();
                    // The WordMatch returned by the save is passed unchanged to the UI-thread
                    // runnable.
                    WordMatch match = DictionaryUtils.saveLwpEntry(database, word, meaning);
                    sheetActivity.runOnUiThread(new MultiTaskRunnable(6,this,match));
                    return;
                }
        }
    }

    public BottomSheetTask(BottomSheetActivity activity, WordEntry2 item, View view,int kind){
        this.kind=kind;
        this.activity = activity;
        this.item = item;
        this.view = view;
    }
}
