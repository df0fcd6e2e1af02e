/*
 * Walks the owner's items against the store in owner.appSettings and hands the changed entries to
 * a MultiTaskRunnable posted on owner.handler. That runnable gets code 4 after removing and code 5
 * after adding. Kind 0 deletes each stored entry and marks it unsaved. Any other kind saves the
 * entries not yet stored, between beginTransaction and endTransaction.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.List;

import data.DatabaseHelper;
import model.WordEntry2;

/** Removes the adapter's words from, or adds them to, the saved word list in the background. */
final class SelectionTask implements Runnable {
    final DatabaseHelper callback;
    final SearchAdapter owner;

    SelectionTask(SearchAdapter owner, DatabaseHelper callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        int i = 0;
        List arrayList = new ArrayList();
        switch (this.kind) {
            case 0:
                List<WordEntry2> list = (List<WordEntry2>) this.owner.items;
                int size = list.size();
                while (i < size) {
                    WordEntry2 wordEntry2 = (WordEntry2) list.get(i);
                    if (wordEntry2 != null && DictionaryUtils.isWordInNewList(this.owner.appSettings, wordEntry2.getWord())) {
                        // Only entries found in the list are deleted, unmarked and collected, and
                        // null entries are skipped.
                        DictionaryUtils.deleteLateWord(this.owner.appSettings, wordEntry2.getWord());
                        arrayList.add(wordEntry2);
                        wordEntry2.setSaved(false);
                    }
                    i++;
                }
                this.owner.handler.post(new MultiTaskRunnable(4, this, arrayList));
                return;
            default:
                this.owner.appSettings.beginTransaction();
                for (WordEntry2 wordEntry22 : (List<WordEntry2>) this.owner.items) {
                    if (wordEntry22 != null) {
                        if (!DictionaryUtils.isWordInNewList(this.owner.appSettings, wordEntry22.getWord())) {
                            DictionaryUtils.saveLwpEntry(this.owner.appSettings, wordEntry22.getWord(), wordEntry22.getMeaning());
                            arrayList.add(wordEntry22);
                        }
                        // Every non-null entry is marked saved, including ones already stored, but
                        // only the newly saved ones are collected for the follow-up.
                        wordEntry22.setSaved(true);
                    }
                }
                this.owner.appSettings.endTransaction();
                this.owner.handler.post(new MultiTaskRunnable(5, this, arrayList));
                return;
        }
    }

    public final int kind;
}
